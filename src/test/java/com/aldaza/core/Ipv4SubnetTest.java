package com.aldaza.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Ipv4SubnetTest {

  // The network page rejects a video IP inside the LAN subnet ("subnet_conflict").
  @Test
  public void videoAddressConflictsOnlyInsideTheLanSubnet() {
    SubnetInfo lan = new Ipv4Subnet("192.168.1.20", "255.255.255.0").getInfo();
    assertEquals("192.168.1.255", lan.getBroadcastAddress());
    assertEquals("192.168.1.1", lan.getLowAddress());
    assertEquals("192.168.1.254", lan.getHighAddress());
    assertTrue(lan.isInRange("192.168.1.30"));
    assertFalse(lan.isInRange("192.168.2.30"));
    assertFalse(lan.isInRange("192.168.1.255"));

    SubnetInfo high = new Ipv4Subnet("200.1.2.3", "255.255.0.0").getInfo();
    assertTrue(high.isInRange("200.1.250.1"));
    assertFalse(high.isInRange("10.1.250.1"));
  }

  @Test(expected = IllegalArgumentException.class)
  public void aMaskWithAGapIsRefused() {
    new Ipv4Subnet("192.168.1.20", "255.0.255.0");
  }
}
