/*
 * Runs MQTTStorageService against a real Redis without a web server. The online-key prefix is set
 * to ONLINE: so that the per-device keys it writes have known names. One test covers the active
 * and inactive cycle with counting and batched reads. The other covers how publish-timestamp
 * records stored by nid are merged.
 */
package com.dorvilin.mqtt.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvilin.mqtt.entity.ActiveInfo;
import com.dorvilin.mqtt.entity.FormTerminalInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.NONE, properties = "ysscale.redis.prefix=ONLINE:")
class MQTTStorageServiceTest {

    @Autowired
    private MQTTStorageService storageService;

    @Autowired
    private StringRedisTemplate redis;

    @Test
    void activeDevicesAreCountedReadBackAndInactiveOnesGone() {
        // Removes leftovers from earlier runs so the directory count starts at zero.
        redis.delete(Arrays.asList("storage-test", "ONLINE:S1", "ONLINE:S2"));
        ActiveInfo first = new ActiveInfo("storage-test", "S1", "m1");
        ActiveInfo second = new ActiveInfo("storage-test", "S2", "m1");
        // Each active call records the device under its directory and also writes a prefixed
        // per-device key, for example ONLINE:S1.
        storageService.active("S1", first, 60, 60, TimeUnit.SECONDS);
        storageService.active("S2", second, 60, 60, TimeUnit.SECONDS);
        assertEquals(2, storageService.activeCount("storage-test"));
        assertTrue(redis.hasKey("ONLINE:S1"));
        // The batched read gives one list per directory in the map, with the infos in the order
        // the identifies were given.
        assertEquals(Collections.singletonList(Arrays.asList(first, second)),
                storageService.getDirectoryIdentifyActiveInfo(Collections.singletonMap("storage-test", Arrays.asList("S1", "S2"))));

        // inactive removes both the device's entry in the directory count and its ONLINE: key.
        storageService.inactive("storage-test", "S1");
        assertEquals(1, storageService.activeCount("storage-test"));
        assertFalse(redis.hasKey("ONLINE:S1"));
    }

    @Test
    void publishInfoIsReadBackAndZeroStampsKeepTheStoredOnes() {
        redis.delete("PUBLISH-INFO:9001");
        FormTerminalInfo info = new FormTerminalInfo();
        info.setNid(9001);
        info.setSstime(11L);
        info.setRrtime(12L);
        // The first save sets sstime and rrtime. The second sets only rrtime and srtime and leaves
        // sstime at zero.
        storageService.savePublishFormTerminalInfo(info, 60, TimeUnit.SECONDS);
        FormTerminalInfo update = new FormTerminalInfo();
        update.setNid(9001);
        update.setRrtime(22L);
        update.setSrtime(24L);
        storageService.savePublishFormTerminalInfo(update, 90, TimeUnit.SECONDS);

        // Zero stamps in the update do not overwrite stored ones, so sstime stays 11 while rrtime
        // becomes 22 and srtime 24.
        FormTerminalInfo stored = storageService.getPublishFormTerminalInfo(9001);
        assertEquals(11L, stored.getSstime());
        assertEquals(22L, stored.getRrtime());
        assertEquals(24L, stored.getSrtime());
        // The later save's 90-second expiry replaces the first one's 60, so more than 60 seconds
        // remain.
        assertTrue(redis.getExpire("PUBLISH-INFO:9001") > 60);
    }
}
