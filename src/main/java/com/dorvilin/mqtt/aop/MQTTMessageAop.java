/*
 * Times and records four entry points of MessageServiceImpl, binding each call's single channel
 * argument. Before advice stamps a start time on the channel and logs it. After advice stamps an
 * end time. For callback, it compares linktime() with the configured limit and warns with the
 * per-stage timings. For the three publish calls, it converts the channel to FormTerminalInfo and
 * passes it to PluginsCacheService with a lifetime in seconds. @After runs whether the advised
 * method returns or throws, so the end stamp and cache call also happen on failure.
 */
package com.dorvilin.mqtt.aop;

import com.dorvilin.mqtt.config.MQTTBizConfig;
import com.dorvilin.mqtt.entity.FormTerminalInfo;
import com.dorvilin.mqtt.plugin.PluginsCacheService;
import com.dorvilin.mqtt.pojo.MDMMeterChannel;
import com.dorvilin.mqtt.publish.NodeIMQTTPublishChannel;
import com.dorvilin.mqtt.publish.NodePublishChannel;
import com.dorvilin.mqtt.publish.NodeSubPublishChannel;

import java.util.concurrent.TimeUnit;

import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class MQTTMessageAop {

    final static private Logger log = LoggerFactory.getLogger(MQTTMessageAop.class);

    /**
     * Supplies the callback time limit in ms and the cache lifetime in seconds.
     */
    @Autowired
    private MQTTBizConfig mqttBizConfig;

    /**
     * Receives publish records; with the default configuration this is the no-op fallback
     * returning false.
     */
    @Autowired
    private PluginsCacheService pluginsCacheService;

    /**
     * args(channel) matches only calls whose single argument is an MDMMeterChannel, so overloads
     * with other argument lists are not advised.
     */
    @Pointcut(value = "execution(* com.dorvilin.mqtt.service.impl.MessageServiceImpl.callback(..))&& args(channel)", argNames = "channel")
    public void callbackCut(MDMMeterChannel channel) { }

    @Before(value = "callbackCut(channel)", argNames = "channel")
    public void beforeCallback(MDMMeterChannel channel) {
        // Sets the start stamp that linktime() and the stage timings are read from later.
        channel.setSrtime(System.currentTimeMillis());
        log.debug("Service [{}] 业务服务器回调接受数据： {}",channel.getCmd(),channel.toJSON());
    }

    @After(value = "callbackCut(channel)", argNames = "channel")
    public void afterCallback(MDMMeterChannel channel){
        // The end stamp must be set before linktime() is read.
        channel.setEtime(System.currentTimeMillis());
        log.debug("数据包处理耗时：{}， 信息：{}",channel.linktime(),channel.toJSON());
        // The comparison is strict: with the default limit of 5000, a run reported as 5000 ms logs
        // nothing, while 5001 ms triggers the warning.
        if(channel.linktime()>mqttBizConfig.getLinkTime()){
            log.warn("设备：{} 处理命令[ {} ]耗时：{}， 超过最大时间：【{}】，cmd解析时间：{} ，解析发送耗时：{} ，业务处理时间：{} ，业务回调发送时间：{} ，回调业务时间：{}，数据包信息：{} ",
                    channel.getKey(),
                    channel.getCmd(),channel.linktime(),mqttBizConfig.getLinkTime(),
                    channel.sbtime(),channel.sstime(),channel.rbtime(),channel.rstime(),channel.cbtime(),
                    channel.toJSON());
        }

    }

    @Pointcut(value = "execution(* com.dorvilin.mqtt.service.impl.MessageServiceImpl.imqttPublish(..))&& args(channel)", argNames = "channel")
    public void imqttPublishCut(NodeIMQTTPublishChannel channel) { }

    @Before(value = "imqttPublishCut(channel)", argNames = "channel")
    public void beforeIMQTTPublishCut(NodeIMQTTPublishChannel channel) {
        // Sets the receive stamp before the service runs, so it is already on the object when the
        // after advice converts it.
        channel.setRrtime(System.currentTimeMillis());
        log.debug("Service [{}] 业务服务器IMQTT推送接受数据： {}",channel.getCmd(),channel.toJSON());
    }

    @After(value = "imqttPublishCut(channel)", argNames = "channel")
    public void afterIMQTTPublishCut(NodeIMQTTPublishChannel channel){

        channel.setRstime(System.currentTimeMillis());

        // The conversion happens after the send stamp is set, so the cached record carries both
        // timestamps if FormTerminalInfo maps them.
        FormTerminalInfo formTerminalInfo = channel.toObject(FormTerminalInfo.class);

        // The lifetime is passed in seconds (300 by default), and the boolean result is not
        // checked.
        pluginsCacheService.savePublishFormTerminalInfo(formTerminalInfo, mqttBizConfig.getPublishMaxLifeTime(),TimeUnit.SECONDS);


    }

    /**
     * This advice is the same as for imqttPublish, but bound to NodeSubPublishChannel arguments.
     */
    @Pointcut(value = "execution(* com.dorvilin.mqtt.service.impl.MessageServiceImpl.subPublish(..))&& args(channel)", argNames = "channel")
    public void subPublishCut(NodeSubPublishChannel channel) { }

    @Before(value = "subPublishCut(channel)", argNames = "channel")
    public void beforeSubPublishCut(NodeSubPublishChannel channel) {
        channel.setRrtime(System.currentTimeMillis());
        log.debug("业务服务器SUB推送接受数据： {}",channel.toJSON());
    }

    @After(value = "subPublishCut(channel)", argNames = "channel")
    public void afterSubPublishCut(NodeSubPublishChannel channel){
        channel.setRstime(System.currentTimeMillis());

        FormTerminalInfo formTerminalInfo = channel.toObject(FormTerminalInfo.class);

        pluginsCacheService.savePublishFormTerminalInfo(formTerminalInfo, mqttBizConfig.getPublishMaxLifeTime(),TimeUnit.SECONDS);
    }

    /**
     * Covers the plain publish call with the same stamp, convert and cache steps as the other two
     * publish pointcuts.
     */
    @Pointcut(value = "execution(* com.dorvilin.mqtt.service.impl.MessageServiceImpl.publish(..))&& args(channel)", argNames = "channel")
    public void publishCut(NodePublishChannel channel) { }

    @Before(value = "publishCut(channel)", argNames = "channel")
    public void beforePublishCut(NodePublishChannel channel) {
        channel.setRrtime(System.currentTimeMillis());
        log.debug("业务服务器SUB推送接受数据： {}",channel.toJSON());
    }

    @After(value = "publishCut(channel)", argNames = "channel")
    public void afterPublishCut(NodePublishChannel channel){
        channel.setRstime(System.currentTimeMillis());
        FormTerminalInfo formTerminalInfo = channel.toObject(FormTerminalInfo.class);

        pluginsCacheService.savePublishFormTerminalInfo(formTerminalInfo, mqttBizConfig.getPublishMaxLifeTime(),TimeUnit.SECONDS);

    }



}
