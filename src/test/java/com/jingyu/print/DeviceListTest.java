/*
 * Checks that DeviceListActivity lists the printers bound through bind in bind order, showing id
 * and MAC on each row, and fills MainApplication.printList. The bind dialog appears only after the
 * top-right button is clicked.
 */
package com.jingyu.print;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torvoza.JingYu.Activity.DeviceListActivity;
import com.torvoza.New.MainApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;

/** The device list shows the bound printers and opens the bind dialog on "添加设备". */
public class DeviceListTest extends AppTestSupport {

    /**
     * Reads a row's text through its view holder. The holder is null for a row that has not been
     * laid out, so call this only after the adapter holds the rows.
     */
    private static String rowText(RecyclerView rows, int position, int id) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listsBoundPrintersAndAddOpensBindDialog() throws Exception {
        signIn("13910000021");
        bind(PRINTER_NUMBER);
        bind("JY0002");
        DeviceListActivity list = start(DeviceListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The rows arrive later than the screen start, so the test polls for both before reading
        // them.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(PRINTER_NUMBER, rowText(rows, 0, R.id.tv_id));
        assertEquals(PRINTER_MAC, rowText(rows, 0, R.id.tv_mac));
        assertEquals("JY0002", rowText(rows, 1, R.id.tv_id));
        assertEquals("00:11:22:33:44:66", rowText(rows, 1, R.id.tv_mac));
        assertEquals(2, MainApplication.printList.size());
        // A dialog must already exist here for getLatestDialog to return it; it must not be
        // showing yet.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // This button's id comes from the zxing library's resources, not the app's R.
        list.findViewById(com.king.zxing.R.id.right).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.inputEt));
    }
}
