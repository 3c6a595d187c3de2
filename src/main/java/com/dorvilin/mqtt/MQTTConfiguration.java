/*
 * Provides fallback beans, each registered only when the application has not defined one of that
 * type, so the module can start with no plugins of its own. Each fallback either logs, refuses,
 * passes data through unchanged or stores nothing: publishing only writes the message to the error
 * log, authentication returns the failure status, packing returns the channel content as it is,
 * and caching returns false. It also registers a named thread pool. @ComponentScan with no package
 * scans this package and its subpackages, which brings in the aspect, controllers and properties
 * class.
 */
package com.dorvilin.mqtt;

import com.dorvilin.mqtt.em.AuthStatus;
import com.dorvilin.mqtt.entity.FormTerminalInfo;
import com.dorvilin.mqtt.entity.MQTTMessage;
import com.dorvilin.mqtt.plugin.MQTTAuthService;
import com.dorvilin.mqtt.plugin.MQTTPublish;
import com.dorvilin.mqtt.plugin.PluginsCacheService;
import com.dorvilin.mqtt.plugin.ProtocolPackService;
import com.dorvilin.mqtt.plugin.TopicHandler;
import com.dorvilin.mqtt.pojo.MDMTerminalChannel;
import com.ysscale.framework.utils.SpringUtil;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

@ComponentScan
@Configuration
@EnableAsync
public class MQTTConfiguration {

    final static private Logger log = LoggerFactory.getLogger(MQTTConfiguration.class);


    /**
     * Only the thread name prefix is set, so the ThreadPoolTaskExecutor defaults apply: a core
     * pool of one thread and a queue of Integer.MAX_VALUE, so the pool grows past one thread only
     * once that queue is full.
     */
    @Bean("publish-execute")
    public ThreadPoolTaskExecutor publishExecute(){
        ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        executor.setThreadNamePrefix("publish-execute-");
        return executor;
    }

    /**
     * Registered only when no SpringUtil bean exists, so an application-provided instance takes
     * precedence.
     */
    @Bean
    @ConditionalOnMissingBean
    public SpringUtil springUtil(){
        return new SpringUtil();
    }

    /**
     * The fallback handler only logs the topic, QoS and payload at debug level, so incoming
     * messages are not acted on until the application supplies its own TopicHandler.
     */
    @Bean
    @ConditionalOnMissingBean
    public TopicHandler topicHandler(){
        return new TopicHandler() {
            @Override
            public void execute(String topic, Integer qos, String payload) {
                log.debug("默认实现：{}-{}，{}",topic,qos,payload);
            }
        };
    }

    /**
     * Nothing is sent by this fallback: each message is serialized with toJSON() and logged at
     * error level.
     */
    @Bean
    @ConditionalOnMissingBean
    public MQTTPublish mqttPublish(){
        return new MQTTPublish() {
            @Override
            public void publish(MQTTMessage message) {
                log.error("MQTT Publish Error:{}",message.toJSON());
            }
        };
    }

    /**
     * 应用未提供认证服务时，认证、超级用户与 ACL 一律拒绝
     */
    @Bean
    @ConditionalOnMissingBean
    public MQTTAuthService authService(){
        // MQTTAuthController writes this int directly as the HTTP status, so whatever number
        // Auth_Fail holds is what the caller receives.
        return new MQTTAuthService() {
            @Override
            public int mqttAuth(String clientid, String username, String password) {
                return AuthStatus.Auth_Fail.getStatus();
            }

            @Override
            public int mqttSuperuser(String clientid, String username) {
                return AuthStatus.Auth_Fail.getStatus();
            }

            @Override
            public int mqttAcl(String clientId, String username, String topic, String acc, String ip) {
                return AuthStatus.Auth_Fail.getStatus();
            }
        };
    }
    /**
     * Returns the channel's content without any framing; a null channel would throw here.
     */
    @Bean
    @ConditionalOnMissingBean
    public ProtocolPackService protocolPackService(){
        return new ProtocolPackService() {
            @Override
            public String pack(MDMTerminalChannel channel) {
                return channel.getContent();
            }
        };
    }



    /**
     * The fallback caches nothing and returns false; MQTTMessageAop calls this after every advised
     * publish and ignores the result.
     */
    @Bean
    @ConditionalOnMissingBean
    public PluginsCacheService pluginsCacheService(){
        return new PluginsCacheService() {
            @Override
            public boolean savePublishFormTerminalInfo(FormTerminalInfo formTerminalInfo, int time, TimeUnit unit) {
                return false;
            }
        };
    }

}
