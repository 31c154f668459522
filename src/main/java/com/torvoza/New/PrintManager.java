/*
 * Manages one Bluetooth printer link for the process. The constructor registers a receiver for
 * discovery and ACL connect/disconnect broadcasts. showblueboothlist fills the bonded list and
 * starts discovery, and the receiver adds discovery results to the found list; both lists are
 * filtered to the macs in MainApplication.printList. connectBt opens an RFCOMM socket to a chosen
 * entry and keeps its streams for writeData and readData, which the status and setting queries
 * build on. UI refreshes are signalled through EventBus.
 */
package com.torvoza.New;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.torvoza.JingYu.Bean.JYDeviceBean;
import com.torvoza.JingYu.Bean.JYPrintListBean;
import com.torvoza.New.Model.BlueChangeEvent;
import com.torvoza.New.Model.PrintQueneBean;
import com.torvoza.New.Model.RefreshBlueEvent;
import com.torvoza.New.activity.HomeActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class PrintManager {
    /**
     * Streams of the current socket; they are null until the first successful connectBt, and
     * writeData and readData report failure while they are null.
     */
    private InputStream mInStream;
    private OutputStream mOutStream;
    private BluetoothSocket mBtSocket;
    private Context mContext;
    private Intent intentService;
    private DeviceReceiver deviceReceiver = new DeviceReceiver();

    BluetoothAdapter blueAdapter = BluetoothAdapter.getDefaultAdapter();

    /**
     * Rebuilt on each showblueboothlist call; connectBt with listType 1 indexes into it.
     */
    public List<JYDeviceBean> deviceList_bonded = new ArrayList<>();
    /**
     * Filled by the receiver during discovery, one entry per new unbonded matching address;
     * connectBt with any listType other than 1 indexes into it.
     */
    public List<JYDeviceBean> deviceList_found = new ArrayList<>();

    public List<PrintQueneBean> printQueneBeans = new ArrayList<>();

    private static PrintManager mInstance;
    /**
     * Set true only by a successful connectBt, and set false by a failed one or by any ACL
     * disconnect broadcast.
     */
    public static boolean isConnect = false;

    public Handler handler;
    public Runnable runnable;

    /**
     * Receivers are registered on the application, which lives as long as this singleton. If
     * Bluetooth is off, the given context must be a HomeActivity, since the enable prompt is
     * started through it.
     */
    public PrintManager(Context context){
        this.mContext = context.getApplicationContext();

        //注册搜索蓝牙广播
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        IntentFilter filter2 = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        //注册断开、连接广播
        IntentFilter filter3 = new IntentFilter();
        filter3.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter3.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);


        mContext.registerReceiver(deviceReceiver,filter);
        mContext.registerReceiver(deviceReceiver,filter2);
        mContext.registerReceiver(deviceReceiver,filter3);



        if(blueAdapter ==null){
            Toast.makeText(mContext,"当前设备没有蓝牙模块",Toast.LENGTH_SHORT).show();
        }else{
            //如果蓝牙设备没有开启，弹出对话框给用户选择是否开启蓝牙
            if(!blueAdapter.isEnabled()){
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                ((HomeActivity)context).startActivityForResult(enableIntent,1);
            }
        }



    }
    /**
     * Lazy singleton without synchronization. The constructor, and with it the enable prompt and
     * receiver registration, runs only on the first call.
     */
    public static PrintManager getInstance(Context context){
        if(mInstance==null){
            mInstance = new PrintManager(context);
        }
        return mInstance;
    }

    public void showblueboothlist(){

        // Discovery runs asynchronously, so found devices arrive later through DeviceReceiver
        // rather than in this call.
        if(!blueAdapter.isDiscovering()){
            blueAdapter.startDiscovery();
        }

        //查询当前手机已经完成过配对的设备
        Set<BluetoothDevice> devices = blueAdapter.getBondedDevices();
        deviceList_bonded.clear();
        // A bonded device is kept only if its address equals a printList mac. Each matching entry
        // adds one bean, so duplicate macs in printList give duplicate rows.
        for(BluetoothDevice device:devices){
            if(MainApplication.printList!=null){
                for (JYPrintListBean.PrintList bean : MainApplication.printList) {
                    if (bean.mac.equals(device.getAddress())) {
                        JYDeviceBean deviceBean = new JYDeviceBean(device.getName(), device.getAddress());
                        deviceList_bonded.add(deviceBean);
                    }
                }
            }
        }

        // With no match, a single placeholder row is added; getRemoteDevice in connectBt rejects
        // its empty address.
        if(deviceList_bonded.size()==0){
            JYDeviceBean deviceBean = new JYDeviceBean("不存在已经配对过的蓝牙设备","");
            deviceList_bonded.add(deviceBean);
        }



    }

    public void sendCaijian(){
        // Sends only while connected and when the caijian preference is true (false by default);
        // otherwise nothing is written.
        if(isConnect&&PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("caijian",false)){
            //SET CUTTER 1&OFFSET -40
            String str = "SET CUTTER 1\r\n"+"OFFSET -40\r\n";

            byte []data = null;
            // Every Java platform must support UTF-8, so this catch does not fire in practice and
            // data is non-null.
            try {
                data = str.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            writeData(data);
        }
    }

    /**
     * 获取打印机状态
     */
    public int getPrinterStatus(){
        byte[] cmdData = new byte[] {27,'!','?'};
        boolean result = writeData(cmdData);
        if(result){
            byte[] ret = readData(1);
            // The byte comes back sign-extended, so values run from -128 to 127. A reply byte of
            // 0xFF therefore reads as -1, the same value used for failure. A reply longer than one
            // byte also yields -1.
            if (ret.length==1){
                return ret[0];
            }else{
                return -1;
            }

        }else{
            return -1;
        }

    }

    /**
     * 测试
     */
    public int test(){

        String data = "\"GETSETTING$(\"RECORD\",\"INFORMATION\",\"DPI\", \"\")\r\n";

        boolean result = writeData(data.getBytes());
        if(result){
            byte[] ret = readData(1);
            String info = "当前回执为：";
            // Reply bytes are appended as signed decimals with no separator; for example, {50, 48}
            // becomes 5048 after the prefix. Every path of this method returns -1.
            for(int i=0; i< ret.length; i++){
                info += (int)ret[i];
            }

            System.out.printf(info);

        }

        return -1;
    }

    /**
     * Connects to entry position of the bonded list when listType is 1, or of the found list
     * otherwise; position must be a valid index into that list. socket.connect() blocks, so the
     * calling thread waits for the whole attempt.
     */
    public boolean connectBt(int listType,int position) {

        // Discovery is cancelled first because an active scan slows down or disturbs RFCOMM
        // connection setup.
        if(blueAdapter!=null&&blueAdapter.isDiscovering()){
            blueAdapter.cancelDiscovery();
        }
        //根据列表中的设备地址，查询出blueAdapter中对应的设备
        BluetoothDevice device = null;

        if(listType==1){
            device = blueAdapter.getRemoteDevice(deviceList_bonded.get(position).address);
        }else{

            device = blueAdapter.getRemoteDevice(deviceList_found.get(position).address);
        }
            boolean ret = false;

            //----连接
        BluetoothSocket socket = null;
        try {
            UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
            //通过device和uuid获取一个socket对象
            socket = device.createRfcommSocketToServiceRecord(sppUuid);

            socket.connect();
            if (socket.isConnected()) {
                ret = true;
                isConnect = true;
                // Socket and streams are replaced only on success, and the previous socket is
                // closed. After a failure, the previous streams stay in place.
                if (mBtSocket != null && mBtSocket != socket) {
                    mBtSocket.close();
                }
                mBtSocket = socket;
                mOutStream = socket.getOutputStream();
                mInStream = socket.getInputStream();

            }else{
                ret = false;
                isConnect = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            ret = false;
            isConnect = false;
            // The failed socket is closed.
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException closeFailed) {
                closeFailed.printStackTrace();
            }
        }
        // Posted after success and after failure, so listeners re-read isConnect either way.
        EventBus.getDefault().post(new RefreshBlueEvent());
        return ret;
    }

    /**
     * 发送数据
     */
    public boolean  writeData(byte[] data) {
        // data must be non-null, because its length is read before the try. An empty array writes
        // nothing and returns true when a stream exists.
        int length = data.length;

        try{
            if(mOutStream==null){
                return false;
            }
            // Data goes out in 10000-byte chunks, each flushed. For 25000 bytes, n = 2 full chunks
            // are copied through the reused tmp buffer, then the 5000-byte remainder goes in tmp2.
            // For exactly 20000 bytes, no remainder write happens.
            final int MAX_BYTE = 10000;
            int n = length / MAX_BYTE;
            byte[] tmp = new byte[MAX_BYTE];
            for(int i=0; i<n; i++){
                for(int j=i*MAX_BYTE; j<(i+1)*MAX_BYTE; j++){
                    tmp[j%MAX_BYTE] = data[j];
                }
                mOutStream.write(tmp,0,tmp.length);
                mOutStream.flush();
            }

            if(length%MAX_BYTE!=0){
                byte[] tmp2 = new byte[data.length-(MAX_BYTE*n)];
                for(int j=MAX_BYTE*n; j<data.length; j++){
                    tmp2[j-(MAX_BYTE*n)] = data[j];
                }
                mOutStream.write(tmp2,0,tmp2.length);
                mOutStream.flush();
            }
        }catch (IOException e){
            // Chunks written before the exception stay sent; the caller only learns that the write
            // as a whole failed.
            return false;
        }

        return true;

    }

    /**
     * 接收数据
     */
    public byte[] readData(int times){
        // Polls up to times times, one second apart, and returns whatever bytes are available at
        // the first non-empty poll. Returns an empty array if there is no stream, on timeout, on
        // interrupt, or on IOException. With times 1, it checks once immediately, then sleeps 1 s
        // and returns.
        byte[] ret = new byte[]{};
        if (mInStream == null) return ret;
        int i = 0;
        while (i < times) {
            try {
                int len = mInStream.available();
                if (len > 0) {
                    ret = new byte[len];
                    mInStream.read(ret);
                    return ret;
                }
                TimeUnit.MILLISECONDS.sleep(1000);
                i++;
            }catch (IOException e){
                e.printStackTrace();
                break;
            }catch (InterruptedException e){
                // An interrupt ends the wait with no reply, and the thread keeps its interrupt.
                Thread.currentThread().interrupt();
                break;
            }
        }
        return ret;
    }

    /**
     * Linear scan by address; it keeps repeated ACTION_FOUND broadcasts for one device from adding
     * it twice.
     */
    private boolean isFound(String address){
        for (JYDeviceBean bean : deviceList_found) {
            if (bean.address.equals(address)) {
                return true;
            }
        }
        return false;
    }

    //蓝牙广播接收器
    private class DeviceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles every action from the registered filters. The ACL_CONNECTED branch takes no
            // action, since isConnect is set true only by connectBt.
            String action = intent.getAction();
            if(BluetoothDevice.ACTION_FOUND.equals(action)){
                //获取设备信息的时候，我们需指定key  bluetoothdevice
                BluetoothDevice  device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Bonded devices are skipped because showblueboothlist lists them. BlueChangeEvent
                // is posted for each unbonded address not yet found, even when printList has no
                // match and nothing is added.
                if(device.getBondState()!=BluetoothDevice.BOND_BONDED &&(!isFound(device.getAddress()))){
                    if(MainApplication.printList!=null){
                        for (JYPrintListBean.PrintList bean : MainApplication.printList) {
                            if (bean.mac.equals(device.getAddress())) {
                                JYDeviceBean deviceBean = new JYDeviceBean(device.getName(), device.getAddress());
                                deviceList_found.add(deviceBean);
                            }
                        }
                    }

                    EventBus.getDefault().post(new BlueChangeEvent());
                }

            }else if(BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)){
                // Any device's ACL disconnect clears isConnect, not only the printer's.
                isConnect = false;
                EventBus.getDefault().post(new RefreshBlueEvent());
            }else if(BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)){
            }


        }
    }
}
