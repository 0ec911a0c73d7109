/*
 * Checks PlatformConfig, the app's key-value settings, under Robolectric. Values written with
 * setValue come back with their type after init runs again on the application. Unset keys give
 * defaults, and writing null removes a key.
 */
package com.lanrerix.platform.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.lanrerix.platform.BaseApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PlatformConfigTest {

	@Test
	public void valuesOutliveAReloadAndKeepTheirTypes() {
		PlatformConfig.setValue("flag_call_direct_or_back", 3);
		PlatformConfig.setValue("flag_dial_tone", true);
		PlatformConfig.setValue("user_phoneno", "13800138000");
		// init runs after the writes, so the reads below must match what init leaves in place.
		PlatformConfig.init(RuntimeEnvironment.getApplication());
		assertEquals(3, PlatformConfig.getInt("flag_call_direct_or_back"));
		assertTrue(PlatformConfig.getBoolean("flag_dial_tone"));
		assertEquals("13800138000", PlatformConfig.getString("user_phoneno"));
	}

	@Test
	public void absentKeysGiveDefaultsAndNullRemoves() {
		assertFalse(PlatformConfig.hasValue("current_city"));
		assertEquals("", PlatformConfig.getString("current_city"));
		// The second argument is the value given for an absent key.
		assertEquals(7, PlatformConfig.getInt("user_App_ver", 7));
		PlatformConfig.setValue("current_city", "北京市");
		assertTrue(PlatformConfig.hasValue("current_city"));
		// Writing null removes the key, so hasValue turns false again.
		PlatformConfig.setValue("current_city", null);
		assertFalse(PlatformConfig.hasValue("current_city"));
	}
}
