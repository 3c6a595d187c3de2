package com.dorvilin.mqtt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.verify;

import com.dorvilin.common.model.simple.JSONModel;
import com.dorvilin.mqtt.entity.FormTerminalInfo;
import com.dorvilin.mqtt.entity.MDMNodeEntity;
import com.dorvilin.mqtt.plugin.MDMCommandExecute;
import com.dorvilin.mqtt.plugin.TopicHandler;
import com.dorvilin.mqtt.pojo.MDMMeterChannel;
import com.dorvilin.mqtt.pojo.MDMTerminalChannel;
import com.dorvilin.mqtt.service.MQTTStorageService;
import com.dorvilin.mqtt.service.SpringServerService;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.context.annotation.Bean;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

/**
 * 各项业务经启动的服务、真实的 Redis 和 MQTT broker 运行
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "com.dorvilin.mqtt.client.topics=/test/upload")
class MQTTApplicationTest {

    /**
     * 应用的指令插件：回调应答终端，推送时按设备生成内容
     */
    static class ReadCommand implements MDMCommandExecute<JSONModel, JSONModel, MDMNodeEntity, MDMNodeEntity> {
        /**
         * Builds the reply from the reported entity's domain, so domain d2 gives "ack d2", which
         * callbackAnswersOnTheTerminalsTopic expects.
         */
        @Override
        public String callback(MDMMeterChannel channel, MDMNodeEntity callback) {
            return "ack " + callback.getDomain();
        }

        @Override
        public String publish(MDMTerminalChannel channel, MDMNodeEntity publish) {
            // Combines the target device's identify with the entity's domain, so device A1 with
            // domain d1 yields "read A1 d1".
            return "read " + channel.getToDevice().getIdentify() + " " + publish.getDomain();
        }
    }

    @TestConfiguration
    static class Commands {
        /**
         * The bean name is the cmd value the requests send, here "meter-read".
         */
        @Bean("meter-read")
        public ReadCommand readCommand() {
            return new ReadCommand();
        }
    }

    /**
     * Replaces the real handler so that messages arriving on /test/upload are recorded for verify
     * instead of processed.
     */
    @MockBean
    private TopicHandler topicHandler;

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private SpringServerService springServerService;

    @Autowired
    private MQTTStorageService storageService;

    @Autowired
    private StringRedisTemplate redis;

    @LocalServerPort
    private int port;

    private MqttClient terminal;

    /**
     * Filled from Paho's callback thread and drained by the test thread, which is why a
     * thread-safe blocking queue is used.
     */
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();

    @BeforeEach
    void subscribe() throws Exception {
        terminal = new MqttClient("tcp://127.0.0.1:1883", MqttClient.generateClientId(), new MemoryPersistence());
        terminal.connect();
        // The wildcard catches every device topic under /meter, such as /meter/A1/1, and each
        // message is queued with its topic.
        terminal.subscribe("/meter/#", (topic, message) -> received.add(topic + " " + new String(message.getPayload(), StandardCharsets.UTF_8)));
    }

    @AfterEach
    void close() throws Exception {
        // The client is disconnected first because Paho will not close a client that is still
        // connected.
        terminal.disconnect();
        terminal.close();
    }

    private String post(String path, String json) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        return rest.postForObject(path, new HttpEntity<>(json, headers), String.class);
    }

    private String next() throws InterruptedException {
        // Returns null after the timeout, so a missing message fails the assertEquals instead of
        // hanging the test.
        return received.poll(5, TimeUnit.SECONDS);
    }

    @Test
    void ipPortIsThisHostAndTheListeningPort() throws Exception {
        // getIpPort must be host:port. The host has to belong to a local network interface, and
        // the port has to be the random one Spring chose.
        String[] ipPort = springServerService.getIpPort().split(":");
        assertNotNull(NetworkInterface.getByInetAddress(InetAddress.getByName(ipPort[0])));
        assertEquals(String.valueOf(port), ipPort[1]);
    }

    @Test
    void authHooksRefuseWithTheFallback() {
        // Each hook refuses with 401, the Auth_Fail status, whatever credentials are given.
        assertEquals(401, rest.getForEntity("/mdm/auth/auth?clientid=c&username=u&password=p", String.class).getStatusCodeValue());
        assertEquals(401, rest.getForEntity("/mdm/auth/superuser?clientid=c&username=u", String.class).getStatusCodeValue());
        assertEquals(401, rest.getForEntity("/mdm/auth/acl?access=1&username=u&clientid=c&ipaddr=127.0.0.1&topic=t", String.class).getStatusCodeValue());
    }

    @Test
    void publishDeliversTheContentToEachDevice() throws Exception {
        // The response lists the devices the content was sent to. Each device receives it on
        // /directory/identify/qos, for example /meter/A1/1 for QoS 1.
        assertEquals("[{\"directory\":\"meter\",\"identify\":\"A1\"},{\"directory\":\"meter\",\"identify\":\"A2\"}]",
                post("/mdm/message/publish", "{\"qos\":1,\"content\":\"whole\",\"toDevices\":[{\"directory\":\"meter\",\"identify\":\"A1\"},{\"directory\":\"meter\",\"identify\":\"A2\"}]}"));
        // A1 is expected before A2, so the publishes are expected to follow the order of the
        // device list.
        assertEquals("/meter/A1/1 whole", next());
        assertEquals("/meter/A2/1 whole", next());
    }

    @Test
    void subPublishDeliversThePackedSubContentAndKeepsThePublishInfo() throws Exception {
        // Clears the stored record for nid 7 so that a previous run cannot satisfy the timestamp
        // check.
        redis.delete("PUBLISH-INFO:7");
        assertEquals("[{\"directory\":\"meter\",\"identify\":\"A1\"}]",
                post("/mdm/message/sub/publish", "{\"qos\":1,\"nid\":7,\"subContent\":\"inner\",\"toDevices\":[{\"directory\":\"meter\",\"identify\":\"A1\"}]}"));
        // Only subContent reaches the device.
        assertEquals("/meter/A1/1 inner", next());
        FormTerminalInfo info = storageService.getPublishFormTerminalInfo(7);
        // The endpoint must have stored a receive time and a response-send time for nid 7, with
        // the send time not earlier than the receive time.
        assertTrue(info.getRrtime() > 0 && info.getRstime() >= info.getRrtime());
    }

    @Test
    void imqttPublishSendsWhatTheCommandMakesForEachDevice() throws Exception {
        // The json field is itself a JSON string that becomes the command's entity; its domain d1
        // ends up in the payload the command builds.
        assertEquals("[{\"directory\":\"meter\",\"identify\":\"A1\"}]",
                post("/mdm/message/imqtt/publish", "{\"cmd\":\"meter-read\",\"qos\":1,\"nid\":8,\"json\":\"{\\\"domain\\\":\\\"d1\\\"}\",\"toDevices\":[{\"directory\":\"meter\",\"identify\":\"A1\"}]}"));
        assertEquals("/meter/A1/1 read A1 d1", next());
    }

    @Test
    void callbackAnswersOnTheTerminalsTopic() throws Exception {
        // A known command answers true and replies on the sending device's own topic.
        assertEquals("true", post("/mdm/message/callback", "{\"cmd\":\"meter-read\",\"qos\":1,\"content\":\"{\\\"domain\\\":\\\"d2\\\"}\",\"fromDevice\":{\"directory\":\"meter\",\"identify\":\"A1\"}}"));
        assertEquals("/meter/A1/1 ack d2", next());
    }

    @Test
    void anUnknownCommandSendsNothing() throws Exception {
        // An unknown cmd makes callback return false and makes imqtt publish list no devices.
        assertEquals("false", post("/mdm/message/callback", "{\"cmd\":\"none\",\"qos\":1,\"content\":\"{}\",\"fromDevice\":{\"directory\":\"meter\",\"identify\":\"A1\"}}"));
        assertEquals("[]", post("/mdm/message/imqtt/publish", "{\"cmd\":\"none\",\"qos\":1,\"json\":\"{}\",\"toDevices\":[{\"directory\":\"meter\",\"identify\":\"A1\"}]}"));
        // One second of silence confirms that nothing reached the terminal.
        assertNull(received.poll(1, TimeUnit.SECONDS));
    }

    @Test
    void aMessageOnASubscribedTopicReachesTheTopicHandler() throws Exception {
        // The test terminal publishes at QoS 1 on the topic the application was configured to
        // subscribe to.
        terminal.publish("/test/upload", "reading".getBytes(StandardCharsets.UTF_8), 1, false);
        // timeout lets the verification wait up to five seconds for the asynchronous delivery.
        verify(topicHandler, timeout(5000)).execute("/test/upload", 1, "reading");
    }
}
