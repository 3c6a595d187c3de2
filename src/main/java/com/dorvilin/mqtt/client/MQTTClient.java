/*
 * Holds one Paho MQTT connection for the whole application. After Spring injects the config and
 * the handler, connect opens it, and close tears it down at shutdown. Paho calls back into this
 * same object. connectComplete subscribes to the configured topics on every connect, including
 * automatic reconnects. messageArrived decodes each payload as UTF-8 and passes topic, QoS and
 * text to the TopicHandler. publish sends outgoing messages through the same client and logs
 * failures instead of throwing them.
 */
package com.dorvilin.mqtt.client;

import com.dorvilin.mqtt.config.MQTTClientConfig;
import com.dorvilin.mqtt.entity.MQTTMessage;
import com.dorvilin.mqtt.plugin.MQTTPublish;
import com.dorvilin.mqtt.plugin.TopicHandler;

import java.nio.charset.StandardCharsets;
import java.util.Optional;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.apache.commons.lang3.StringUtils;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * MQTT 客户端：启动时连接 broker（断线自动重连），发布消息，订阅配置的主题并交给 TopicHandler
 */
@Component
public class MQTTClient implements MQTTPublish, MqttCallbackExtended {

    final static private Logger log = LoggerFactory.getLogger(MQTTClient.class);

    @Autowired
    private MQTTClientConfig mqttClientConfig;

    @Autowired
    private TopicHandler topicHandler;

    /**
     * Set only in connect, so publish and close need connect to have run first.
     */
    private MqttClient client;

    @PostConstruct
    public void connect() throws MqttException {
        // A blank configured id, such as "  ", falls back to a random id generated by Paho.
        String clientId = StringUtils.isNotBlank(mqttClientConfig.getClientId()) ? mqttClientConfig.getClientId() : MqttClient.generateClientId();
        // MemoryPersistence keeps in-flight QoS 1 and 2 state only in memory, so that state is
        // lost when the process ends.
        client = new MqttClient(mqttClientConfig.getUrl(), clientId, new MemoryPersistence());
        // The callback is registered before connecting so that connectComplete also fires for the
        // very first connection and subscribes then.
        client.setCallback(this);
        MqttConnectOptions options = new MqttConnectOptions();
        // Paho reconnects by itself after a loss. The default clean session drops subscriptions on
        // each new session, which is why connectComplete subscribes again every time.
        options.setAutomaticReconnect(true);
        // Credentials are sent only when a username is set, and a null password is then sent as an
        // empty one.
        if (StringUtils.isNotBlank(mqttClientConfig.getUsername())) {
            options.setUserName(mqttClientConfig.getUsername());
            options.setPassword(StringUtils.defaultString(mqttClientConfig.getPassword()).toCharArray());
        }
        // This connect blocks. If the broker cannot be reached, the exception escapes this
        // PostConstruct method and application startup fails.
        client.connect(options);
    }

    @PreDestroy
    public void close() throws MqttException {
        // The client is disconnected before close because Paho refuses to close a client that is
        // still connected.
        client.disconnectForcibly();
        client.close();
    }

    @Override
    public void publish(MQTTMessage message) {
        try {
            // Content goes out as UTF-8 bytes, a null QoS becomes 0, and retained is false, so the
            // broker keeps no copy for later subscribers.
            client.publish(message.getTopic(), message.getContent().getBytes(StandardCharsets.UTF_8),
                    Optional.ofNullable(message.getQos()).orElse(0), false);
        } catch (MqttException e) {
            // Errors are logged rather than rethrown, with the message serialized by toJSON.
            log.error("MQTT Publish Error:{}", message.toJSON(), e);
        }
    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        log.info("MQTT 已连接：{}，订阅主题：{}", serverURI, mqttClientConfig.getTopics());
        // With an empty topic list nothing is subscribed. The array form of subscribe uses QoS 1
        // for every topic.
        if (!mqttClientConfig.getTopics().isEmpty()) {
            try {
                client.subscribe(mqttClientConfig.getTopics().toArray(new String[0]));
            } catch (MqttException e) {
                // A failed subscribe is only logged, and the connection stays up without those
                // subscriptions until the next reconnect runs this again.
                log.error("MQTT Subscribe Error:{}", mqttClientConfig.getTopics(), e);
            }
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        // Runs on Paho's callback thread. An exception thrown by the handler makes Paho drop the
        // connection.
        topicHandler.execute(topic, message.getQos(), new String(message.getPayload(), StandardCharsets.UTF_8));
    }

    @Override
    public void connectionLost(Throwable cause) {
        // Only logs. The reconnect itself is done by Paho, because automatic reconnect is switched
        // on in connect.
        log.warn("MQTT 连接断开，自动重连中", cause);
    }

    /**
     * Delivery acknowledgements are not tracked, so a completed QoS 1 or 2 delivery has no effect
     * here.
     */
    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
