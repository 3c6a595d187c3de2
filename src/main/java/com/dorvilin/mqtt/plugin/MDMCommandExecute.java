package com.dorvilin.mqtt.plugin;

import com.dorvilin.common.model.simple.JSONModel;
import com.dorvilin.mqtt.inter.MQTTExecute;
import com.dorvilin.mqtt.pojo.MDMMeterChannel;
import com.dorvilin.mqtt.pojo.MDMTerminalChannel;

import java.util.List;

/**
 * MDM 协议通信规范指令集
 * <p>
 * 【请求->响应->回调】
 * <p>
 * 【发布-回调】
 * <p>
 */

public interface MDMCommandExecute<T extends JSONModel, U extends JSONModel, X extends JSONModel, Y extends JSONModel> extends MQTTExecute {
    /**
     * 以MQTT发送数据为基准
     * 平台发往终端-如果是响应模式,此处为下发参数
     *
     * @param channel -- 通道
     * @param params  -- Model参数 表示可以多个
     * @return
     */
    default String callRequest(MDMMeterChannel channel, List<T> params) {
        // Default returns null, so a command that does not override this sends nothing.
        return null;
    }

    /**
     * MQTT接收数据
     * 平台接收到数据内容进行反序列化, 此处为终端上报数据
     * 或者处理终端下发的数据
     *
     * @param channel    -- 通道
     * @param responses -- Model参数 表示可以多个
     * @return -- 表示返回接入平台的命令 -- 按照协议规则返回所有内容
     */
    default String callResponse(MDMMeterChannel channel, List<U> responses) {
        // Default returns null, meaning no reply goes back to the access platform.
        return null;
    }

    /**
     * 接入平台通信规范
     * <p>
     * "数据发布接口" 回调方法
     *
     * @param channel  -- 通道
     * @param callback -- Model参数
     * @return -- 表示返回给终端内容 -- 方法结果返回数据
     */
    default String callback(MDMMeterChannel channel, X callback) {
        // Default null reply makes MessageServiceImpl.callback skip publishing and report false.
        return null;
    }

    /**
     * 发布消息
     * 响应模式不需要调用此方法
     *
     * @param channel -- 通道
     * @param publish -- 传递对象
     * @return
     */
    default String publish(MDMTerminalChannel channel, Y publish) {
        // A blank or null result tells the caller to skip this device, so it is left out of the
        // published list.
        return null;
    }
}
