package com.dorvilin.mqtt.plugin;

import com.dorvilin.mqtt.entity.FormTerminalInfo;

import java.util.concurrent.TimeUnit;

/**
 * Stores a request so a later terminal callback can find it until the expiry passes.
 */
public interface PluginsCacheService {

    /**
     * 存储请求对象, 供终端回调使用
     *
     * @param terminalInfo -- MDM 终端对象
     * @param expire       -- 过期时间
     * @param timeUnit     -- 时间类型
     * @return -- 是否存储成功
     */
    boolean savePublishFormTerminalInfo(FormTerminalInfo terminalInfo, int expire, TimeUnit timeUnit);
}
