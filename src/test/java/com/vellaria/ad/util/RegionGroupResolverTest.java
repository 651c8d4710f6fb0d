/*
 * Sets up one primary group list under the key "tier" with a "low" range from 0 to 1 and a "high"
 * range from 1 to 10, then checks lookups by value and the Bundle built from a match. The
 * resolver's state is static and shared across tests, so tearDown clears the groups and turns
 * grouping off after each one.
 */
package com.vellaria.ad.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.vellaria.ad.manager.AdConfig;
import com.vellaria.ad.model.PamUserGroupBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RegionGroupResolverTest {

    @Before
    public void setUp() {
        AdConfig.init(RuntimeEnvironment.getApplication());
        RegionGroupResolver.getCountryCodeOrDefault("US");
        RegionGroupResolver.setPrimaryGroups(Collections.singletonMap("tier", Arrays.asList(
                new PamUserGroupBean("low", new float[]{0f, 1f}),
                new PamUserGroupBean("high", new float[]{1f, 10f}))));
    }

    @After
    public void tearDown() {
        RegionGroupResolver.setPrimaryGroups(null);
        RegionGroupResolver.setEnabled(false);
    }

    @Test
    public void valueFallsInTheGroupWhoseRangeHoldsIt() {
        assertEquals("low", RegionGroupResolver.getGroupNameForValue(0.5, RegionGroupResolver.GroupType.PRIMARY));
        // 1.0 lands in "high" and 10.0 in no group, so each range holds its lower end and not its
        // upper.
        assertEquals("high", RegionGroupResolver.getGroupNameForValue(1.0, RegionGroupResolver.GroupType.PRIMARY));
        assertNull(RegionGroupResolver.getGroupNameForValue(10.0, RegionGroupResolver.GroupType.PRIMARY));
        // SECONDARY was never given groups, so it finds none even for a value the primary list
        // covers.
        assertNull(RegionGroupResolver.getGroupNameForValue(0.5, RegionGroupResolver.GroupType.SECONDARY));
    }

    @Test
    public void groupExtrasAreBuiltOnlyWhenGroupingIsEnabledAndAGroupMatches() {
        // Before setEnabled(true), a value that matches "low" still gives no Bundle.
        assertNull(RegionGroupResolver.buildGroupBundle(0.5, RegionGroupResolver.GroupType.PRIMARY));

        RegionGroupResolver.setEnabled(true);
        Bundle extras = RegionGroupResolver.buildGroupBundle(0.5, RegionGroupResolver.GroupType.PRIMARY);
        assertNotNull(extras);
        // The group name sits in a Bundle nested inside the returned extras.
        assertEquals("low", extras.getBundle("").getString(""));
        // 20.0 lies outside both ranges, so even with grouping on no Bundle is built.
        assertNull(RegionGroupResolver.buildGroupBundle(20.0, RegionGroupResolver.GroupType.PRIMARY));
    }
}
