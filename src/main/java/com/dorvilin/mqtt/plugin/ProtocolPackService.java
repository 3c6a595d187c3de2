package com.dorvilin.mqtt.plugin;

import com.dorvilin.mqtt.pojo.MDMTerminalChannel;

/**
 * 广域仪表 链接设备 协议打包
 *
 */
public interface ProtocolPackService {

    /**
     * 协议打包
     *
     * @param mdmTerminalChannel --
     * @return -- 终端接收数据内容
     */
    String pack(MDMTerminalChannel mdmTerminalChannel);
}
