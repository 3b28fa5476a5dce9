package com.dralatro.deshsolutionservices.activity;

/**
 * The member picked from BluetoothMemberListActivity's grid: AfterQrScanActivity's member screen
 * (name and picture from the extras scan_name and scan_profile_url).
 */
public class ShakeBTFinalActivity extends AfterQrScanActivity {
}
