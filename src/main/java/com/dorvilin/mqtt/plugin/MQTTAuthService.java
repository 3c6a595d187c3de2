package com.dorvilin.mqtt.plugin;

/**
 * Every method returns the HTTP status the broker gets: 200 (AuthStatus.Auth_Success) allows,
 * any other value refuses.
 */
public interface MQTTAuthService {

    /**
     * 终端认证
     * @param clientId --
     * @param username -
     * @param password -
     * @return 200- 成功 否则失败
     */
    int mqttAuth(String clientId, String username, String password);

    /**
     * 是否超级用户
     * @param clientId --
     * @param username -
     * @return 200 - 成功
     */
    int mqttSuperuser(String clientId, String username);


    /**
     * 发布订阅鉴权
     * @param clientId --
     * @param username -
     * @param topic -
     * @param acc -
     * @param ip -
     * @return 200 - 成功
     */
    int mqttAcl(String clientId, String username, String topic, String acc, String ip);
}
