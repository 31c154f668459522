/*
 * Tests choosing a printer on the list screen opened from the status view of the print screen. The
 * Bluetooth adapter is shadowed: bonded devices are set directly, and discovery is simulated by
 * ACTION_FOUND broadcasts. Each test checks which rows the list keeps, whether it closes, and the
 * status text on the print screen held in printScreen.
 */
package com.jingyu.print;

import android.app.Activity;
import android.bluetooth.*;
import android.content.Intent;
import android.os.Looper;
import android.widget.*;
import com.torvoza.New.*;
import com.torvoza.New.activity.*;
import com.torvoza.New.api.ApiServiceSupport;
import java.util.*;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Connect a bound printer from the list; the print screen shows the state. */
public class ConnectPrinterTest extends AppTestSupport {

    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private final String otherMac = "00:11:22:33:44:66"; // not bound
    private Activity printScreen;

    /**
     * Signs in, binds the printer and loads the bound list into MainApplication.printList before
     * home starts. It then walks from home to the print screen and taps the status view, returning
     * the list screen.
     */
    private Activity openList(String phone) throws Exception {
        signIn(phone);
        bind(PRINTER_NUMBER);
        MainApplication.printList = ApiServiceSupport.getInstance().getUserAction().yjGetBindList().execute().body().data.list;
        Activity home = start(HomeActivity.class);
        home.findViewById(R.id.btn_dayin).performClick();
        printScreen = next(home);
        printScreen.findViewById(R.id.status).performClick();
        return next(printScreen);
    }

    private String status() {
        return ((TextView) printScreen.findViewById(R.id.status)).getText().toString();
    }

    private static ListView clickFirst(Activity list, int id) {
        ListView view = list.findViewById(id);
        // The row view comes from the list's adapter, as a real tap would pass it.
        view.performItemClick(view.getAdapter().getView(0, null, view), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private void found(String mac) {
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName("JY printer");
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        // Idling delivers the broadcast to the registered receivers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectsBondedPrinter() throws Exception {
        StandInDevices.pairPrinter(PRINTER_MAC);
        // Both devices are bonded but only one is bound to the user, and the list shows one row.
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(adapter.getRemoteDevice(PRINTER_MAC), adapter.getRemoteDevice(otherMac))));
        Activity list = openList("13930000901");
        assertEquals("未连接", status());
        ListView bonded = clickFirst(list, R.id.list_bonded);
        assertEquals(1, bonded.getCount());
        assertEquals("JY printer\n" + PRINTER_MAC, bonded.getItemAtPosition(0));
        // The list screen finishes once the connection is made, and this is polled because
        // connecting is not immediate.
        waitUntil(list::isFinishing);
        assertEquals("已连接", status());

        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未连接", status());
        assertEquals("已断开链接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsFoundPrinterOnceAndStaysIfItFails() throws Exception {
        Activity list = openList("13930000902");
        // With no bonded printer the only row is a placeholder, and tapping it leaves the screen
        // open.
        clickFirst(list, R.id.list_bonded); // the placeholder row
        assertFalse(list.isFinishing());
        found(otherMac);
        found(PRINTER_MAC);
        found(PRINTER_MAC); // discovery may report a device again
        adapter.getRemoteDevice(PRINTER_MAC).createRfcommSocketToServiceRecord(StandInDevices.SPP).close(); // printer off
        ListView foundList = clickFirst(list, R.id.list_found);
        // Three reports, two of them for the bound printer, give one row.
        assertEquals(1, foundList.getCount());
        assertEquals("JY printer\n" + PRINTER_MAC, foundList.getItemAtPosition(0));
        waitForToast("连接失败");
        assertFalse(list.isFinishing() || PrintManager.isConnect);
        assertEquals("未连接", status());
    }
}
