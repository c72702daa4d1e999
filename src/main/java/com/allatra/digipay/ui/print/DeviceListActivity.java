/*
 * Lets the user pick a paired Bluetooth device. On Android 12 and later it first asks for
 * BLUETOOTH_CONNECT; when the permission is refused it closes. Once access is allowed it fills a
 * list with each device's name and address, plus a parallel list of addresses. A tap on a row
 * looks up that row's address and returns it as the result.
 */
package com.allatra.digipay.ui.print;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Lists the paired Bluetooth devices. Tapping one returns RESULT_OK with its MAC address under
 * EXTRA_DEVICE_ADDRESS to PrintActivity; leaving without a choice returns RESULT_CANCELED.
 */
public class DeviceListActivity extends BaseActivity {

    public static final String EXTRA_DEVICE_ADDRESS = "device_address";
    /**
     * Request code matched in onRequestPermissionsResult so that only this app's own Bluetooth
     * request reaches showPairedDevices.
     */
    private static final int REQUEST_BLUETOOTH_CONNECT = 1;

    @BindView(R.id.paired_devices_lv)
    protected ListView pairedDevicesLv;
    @BindView(R.id.no_devices_tv)
    protected TextView noDevicesTv;

    /**
     * Kept in step with the rows shown: entry i holds the address of row i, and both lists are
     * rebuilt together in showPairedDevices.
     */
    private final List<String> addresses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        // Set before anything else, so every exit without a tap, including the finish() after a
        // refused permission, reports RESULT_CANCELED.
        setResult(RESULT_CANCELED);

        // position indexes addresses directly, which is correct only while the adapter's rows and
        // addresses are filled in the same order.
        pairedDevicesLv.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_DEVICE_ADDRESS, addresses.get(position));
            setResult(RESULT_OK, intent);
            finish();
        });

        // Since Android 12 the paired devices can only be read with BLUETOOTH_CONNECT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            // The request runs asynchronously; the list is filled later, from
            // onRequestPermissionsResult, once the user answers.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, REQUEST_BLUETOOTH_CONNECT);
        } else {
            showPairedDevices();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_BLUETOOTH_CONNECT) {
            // An empty grantResults array, which Android sends when the request is interrupted, is
            // treated like a refusal and closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showPairedDevices();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        // The toolbar is titled "select device", and its up button is enabled.
        getSupportActionBar().setTitle(R.string.select_device);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    /**
     * The lint warning is suppressed because onCreate only calls this method once
     * BLUETOOTH_CONNECT is held, or on versions before Android 12 where it is not needed.
     */
    @SuppressLint("MissingPermission")
    private void showPairedDevices() {
        List<String> names = new ArrayList<>();
        addresses.clear();
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device without Bluetooth has no default adapter; the set is then null, the list stays
        // empty and the "no devices" text is shown.
        Set<BluetoothDevice> pairedDevices = bluetoothAdapter != null ? bluetoothAdapter.getBondedDevices() : null;
        if (pairedDevices != null) {
            for (BluetoothDevice device : pairedDevices) {
                // Each row shows the name and the address on two lines, while only the address
                // goes into addresses.
                names.add(device.getName() + "\n" + device.getAddress());
                addresses.add(device.getAddress());
            }
        }
        pairedDevicesLv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // The empty-state text is shown only when no paired devices were found, for example when
        // the bonded set is empty.
        noDevicesTv.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
