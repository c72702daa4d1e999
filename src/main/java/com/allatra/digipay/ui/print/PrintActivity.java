/*
 * Shows a transaction receipt on screen and sends it to a Bluetooth receipt printer. onCreate
 * reads the receipt values from the intent extras and requires an adapter with Bluetooth turned
 * on. It then builds an HTML header for display and wires the connect button to DeviceListActivity
 * and the print button to PrintReceiptClickListener. onStart creates the printer driver, or asks
 * for Bluetooth to be enabled. onActivityResult connects to the chosen device, onResume starts an
 * idle driver, and onDestroy stops it. The driver reports state, device name, toasts and status
 * bytes through mHandler. printReceiptTicket writes the receipt as a series of driver commands and
 * then closes the screen.
 */
package com.allatra.digipay.ui.print;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.RT_Printer.BluetoothPrinter.BLUETOOTH.BluetoothPrintDriver;
import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseActivity;

import java.util.List;

import net.brineren.api.models.response.TransactionPayload;
import net.brineren.api.models.response.TransactionPayloadField;

public class PrintActivity extends BaseActivity {
    // Runtime data to be printed on the receipt
    private String footer1;
    /**
     * These footers are loaded from string resources in onCreate. Both printReceiptTicket and
     * setData read them, so they must be loaded before setData runs.
     */
    private String footer2;
    private String footer3;

    @BindView(R.id.header_tv)
    protected TextView header;
    @BindView(R.id.cost_tv)
    protected TextView cost;
    @BindView(R.id.service_fee_tv)
    protected TextView service_fee;
    @BindView(R.id.convenience_fee_tv)
    protected TextView convenience_fee;
    @BindView(R.id.total_cost_tv)
    protected TextView total_cost;
    @BindView(R.id.footer_tv)
    protected TextView footer;

    @BindView(R.id.txtHolder)
    protected TextView mTitle;
    @BindView(R.id.btnConnect)
    protected Button btnConnect;
    @BindView(R.id.btnPrint)
    protected Button btnPrint;

    // Character width of the printer: 32 character length.
    private static final int CHARACTER_WIDTH = 32;
    /**
     * Same value as CHARACTER_WIDTH, so the bold total line is padded to the same 32 columns as
     * the other amount lines.
     */
    private static final int CHARACTER_BOLD_WIDTH = 32;

    // Message types sent from the BluetoothService Handler
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;

    // Key names received from the BluetoothService Handler
    public static final String DEVICE_NAME = "device_name";
    public static final String TOAST = "toast";

    private final String title = "Status: %s";

    // if Debug is true will display log
    private static final boolean D = true;
    private static final String TAG = "PrintActivity";

    // Intent request codes
    private static final int REQUEST_CONNECT_DEVICE = 1;    //return result from DeviceListActivity
    private static final int REQUEST_ENABLE_BT = 2;            //turn on bluetooth


    /**
     * Last name reported by MESSAGE_DEVICE_NAME; the connected status line appends it as it is
     * stored when that state arrives.
     */
    private String mConnectedDeviceName = null;

    // define comomand for printing image
    public static byte[] SELECT_BIT_IMAGE_MODE = {0x1B, 0x2A, 33, -1, 3};

    private BluetoothAdapter mBluetoothAdapter = null;
    /**
     * Created in setupPrinter, which runs from onStart or after Bluetooth is enabled; until then
     * it is null, and the lifecycle methods check for that.
     */
    private BluetoothPrintDriver printerDriver = null;


    Context context = this;

    @Override
    protected void setupToolbar() {
        // Titles the toolbar and shows the up arrow.
        super.setupToolbar();
        setTitle("Print Receipt");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    //Create a space of given width
    private String createSpace(int spaceWidth) {
        // Returns spaceWidth spaces; a width of zero or less gives an empty string.
        StringBuilder spaceBuilder = new StringBuilder();
        while (spaceWidth > 0) {
            spaceBuilder.append(" ");
            spaceWidth--;
        }
        return spaceBuilder.toString();
    }

    private String getPrintLineWithSpace(String firstLine, String secondLine) {
        // Normal-weight form of the padded label and value line.
        return getPrintLineWithSpace(firstLine, secondLine, false);
    }

    private int getSpaceWidthNeeded(String border, String inBorder1, boolean isBoldText) {
        int characterWidth = isBoldText ? CHARACTER_BOLD_WIDTH : CHARACTER_WIDTH;
        // Columns left for padding are 32 minus the label and value lengths. For example, "Cost"
        // (4) and "150.00" (6) leave 22, so the line fills exactly 32 characters. If both texts
        // together exceed 32, the result is negative and no space is added.
        return characterWidth - border.length() - inBorder1.length();
    }

    private String getPrintLineWithSpace(String border, String inBorder1, boolean isBold) {
        // Puts the label flush left and the value flush right on one printer line.
        return border + createSpace(getSpaceWidthNeeded(border, inBorder1, isBold)) + inBorder1;
    }

    private void printReceiptTicket(String storeName, String category, String provider, TransactionPayload payload, String refNum, String line_one, String cost, String service_fee, String convenience_fee, String total_cost, String footer) {
        // With no connection nothing is sent, and the screen stays open so the user can connect
        // first.
        if (BluetoothPrintDriver.IsNoConnection()) {
            displayToast("Please connect to a bluetooth printer device");
            return;
        }

        // Print the logo
        BluetoothPrintDriver.SetAlignMode((byte) 1);
        BluetoothPrintDriver.SetLineSpacing((byte) 50);
        // printPhoto returns an empty array when the logo cannot be decoded.
        BluetoothPrintDriver.BT_Write(printPhoto(R.drawable.digipay_logo));
        BluetoothPrintDriver.CR();
        BluetoothPrintDriver.LF();

        // Print the header start here.
        BluetoothPrintDriver.SetAlignMode((byte) 0);
        BluetoothPrintDriver.SetFontEnlarge((byte) 0);
        // storeName carries the user name that printReceipt passes in.
        BluetoothPrintDriver.printString("Store Name: " + storeName);

        BluetoothPrintDriver.printString(category);
        BluetoothPrintDriver.printString(provider);

        // Two passes over the fields put First Name and Last Name before all other fields,
        // whatever their order in the list. Labels are matched by substring, so any label
        // containing those words counts as a name.
        List<TransactionPayloadField> transactionPayloadFieldList = payload.getTransactionPayloadFields();

        //print first name and last name
        for (TransactionPayloadField transactionPayloadField : transactionPayloadFieldList) {
            if(transactionPayloadField.getLabel().contains("First Name") || transactionPayloadField.getLabel().contains("Last Name"))
                BluetoothPrintDriver.printString(transactionPayloadField.getLabel() + ": " + transactionPayloadField.getValue());
        }

        //start printing other fields
        for (TransactionPayloadField transactionPayloadField : transactionPayloadFieldList) {
            boolean ignore = transactionPayloadField.getLabel().contains("First Name") || transactionPayloadField.getLabel().contains("Last Name");
            if(!ignore)
                BluetoothPrintDriver.printString(transactionPayloadField.getLabel() + ": " + transactionPayloadField.getValue());
        }

        // The reference number always closes the field block.
        BluetoothPrintDriver.printString("REF# " + refNum);


        //Print line
        BluetoothPrintDriver.SetAlignMode((byte) 1);
        // line_one comes from a string resource and frames the amount section above and below.
        BluetoothPrintDriver.printString(line_one);

        BluetoothPrintDriver.SetAlignMode((byte) 0);

        BluetoothPrintDriver.printString(getPrintLineWithSpace("Cost", cost));
        BluetoothPrintDriver.printString(getPrintLineWithSpace("System Charge", service_fee));
        BluetoothPrintDriver.printString(getPrintLineWithSpace("Convenience Fee", convenience_fee));
        // Bold is switched on only for the total line, then reset to 0 along with font size and
        // alignment right after it.
        BluetoothPrintDriver.SetBold((byte) -1);
        BluetoothPrintDriver.printString(getPrintLineWithSpace("Total Cost", total_cost, true));

        BluetoothPrintDriver.SetFontEnlarge((byte) 0);
        BluetoothPrintDriver.SetBold((byte) 0);
        BluetoothPrintDriver.SetAlignMode((byte) 1);

        BluetoothPrintDriver.printString(line_one);

        // Print the footer
        BluetoothPrintDriver.SetCharacterFont((byte) 0);

        // The three resource footers come first, then the footer argument, which printReceipt
        // fills with the transaction date.
        BluetoothPrintDriver.printString(" " + footer1);
        BluetoothPrintDriver.printString(footer2);
        BluetoothPrintDriver.printString(footer3);
        BluetoothPrintDriver.printString(footer);
        // The activity closes as soon as the commands are sent, so each opening of this screen
        // prints at most one receipt.
        finish();
    }


    // Set up the printer
    private void setupPrinter() {
        // Builds the driver with mHandler so that its status messages come back to this activity;
        // this runs only once Bluetooth is known to be on.
        Log.d(TAG, "setupPrinter()");
        // Instantiate the printer driver
        printerDriver = new BluetoothPrintDriver(this, mHandler);
    }

    /**
     * Created with the looper of the thread that constructs the activity, so messages are handled
     * on that thread and can update views.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_STATE_CHANGE:
                    if (D) {
                        Log.i(TAG, "MESSAGE_STATE_CHANGE: " + msg.arg1);
                    }
                    // Driver states: 0 none, 1 listen, 2 connecting, 3 connected
                    switch (msg.arg1) {
                        case 3:
                            // Connected state shows the connected title followed by the stored
                            // device name.
                            mTitle.setText(R.string.title_connected_to);
                            mTitle.append(" " + mConnectedDeviceName);
                            break;
                        case 2:
                            mTitle.setText(R.string.title_connecting);
                            break;
                        // The listening and idle states both read as not connected.
                        case 1:
                        case 0:
                            mTitle.setText(R.string.title_not_connected);
                            break;
                    }
                    break;
                case MESSAGE_DEVICE_NAME:
                    // save the connected device's name
                    mConnectedDeviceName = msg.getData().getString(DEVICE_NAME);
                    displayToast("Connected to " + mConnectedDeviceName);
                    break;
                case MESSAGE_TOAST:
                    displayToast(msg.getData().getString(TOAST));
                    break;
                case MESSAGE_READ:
                    String header = "";
                    // readBuf needs at least three bytes: two voltage bytes, then a status bit
                    // mask in the third.
                    byte[] readBuf = (byte[]) msg.obj;
                    Log.i(TAG, "readBuf[0]:" + readBuf[0] + "  readBuf[1]:" + readBuf[1] + "  readBuf[2]:" + readBuf[2]);
                    if (readBuf[2] == 0)
                        header = "NO ERROR!         ";
                    else {
                        // Each matching bit overwrites the header, so when several bits are set
                        // the last check wins; for example, 0x06 reports no paper. A non-zero
                        // value with none of these bits leaves the header empty.
                        if ((readBuf[2] & 0x02) != 0)
                            header = "ERROR: No printer connected!";

                        if ((readBuf[2] & 0x04) != 0)
                            header = "ERROR: No paper!  ";

                        if ((readBuf[2] & 0x08) != 0)
                            header = "ERROR: Voltage is too low!  ";

                        if ((readBuf[2] & 0x40) != 0)
                            header = "ERROR: Printer Over Heat!  ";
                    }

                    // Bytes 0 and 1 form an unsigned big-endian value in tenths of a volt, and &
                    // 0xFF undoes Java's signed bytes. For example, 0x00 and 0x7B give 123, shown
                    // as 12.3 V.
                    float temp = (float) (((readBuf[0] & 0xFF) * 256 + (readBuf[1] & 0xFF)) / 10.0);
                    displayToast(header + "Battery voltage£º" + temp + " V");
                    break;

            }
        }
    };

    // display message to user through Toast
    public void displayToast(String message) {
        Toast msgToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        msgToast.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (D) {
            Log.d(TAG, "onActivityResult " + resultCode);
        }

        switch (requestCode) {
            // requestCode tells which launched screen has returned: the device picker or the
            // Bluetooth enable prompt.
            case REQUEST_CONNECT_DEVICE:
                // When DeviceListActivity returns with a device to connect
                if (resultCode == Activity.RESULT_OK) {
                    // Get the device MAC address
                    String address = data.getExtras().getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
                    // Get the BLuetoothDevice object
                    try {
                        // getRemoteDevice throws IllegalArgumentException for a malformed address.
                        // Such failures are only logged, so the status line stays unchanged.
                        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
                        // Attempt to connect to the device
                        printerDriver.connect(device);
                    } catch (IllegalArgumentException | IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REQUEST_ENABLE_BT:
                // When the request to enable Bluetooth returns
                if (resultCode == Activity.RESULT_OK) {
                    // Bluetooth is now enabled, so set up a session
                    setupPrinter();
                } else {
                    // User did not enable Bluetooth or an error occurred
                    Log.d(TAG, "BT not enabled");
                    // Without Bluetooth the screen cannot print, so it closes.
                    finish();
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_print);
        // Binds the @BindView fields; those fields are null until this call.
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        // All receipt values arrive as intent extras. Extras must be present, and "payload" must
        // hold a TransactionPayload with a field list.
        String reference_num = extras.getString("reference_num");

        String convenienceFee = extras.getString("convenienceFee");
        String cost = extras.getString("cost");
        String service_fee = extras.getString("service_fee");
        String totalCost = extras.getString("totalCost");

        String category = extras.getString("category");
        String provider = extras.getString("provider");
        String date = extras.getString("date");
        String userName = extras.getString("user");

        TransactionPayload transactionPayload = (TransactionPayload) extras.getSerializable("payload");

        // footer1 to footer3 must be set here because setData reads them at the end of this
        // method.
        String line_one = context.getResources().getString(R.string.print_ticket_line1);
        footer1 = context.getResources().getString(R.string.footer_1);
        footer2 = context.getResources().getString(R.string.footer_2);
        footer3 = context.getResources().getString(R.string.footer_3);


        // Get local Bluetooth adapter
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // If the adapter is null, then Bluetooth is not supported
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, "Bluetooth is not available", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // If BT is not on, leave the screen.
        if (!mBluetoothAdapter.isEnabled()) {
            Toast.makeText(this, "Bluetooth is not available", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Tints the connect button's left icon white when the button has one.
        Drawable[] drawables = btnConnect.getCompoundDrawables();
        if (drawables[0] != null) {
            Drawable wrappedDrawable = DrawableCompat.wrap(drawables[0]);
            DrawableCompat.setTint(wrappedDrawable, Color.WHITE);
            DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN);
        }

        //Connect the bluetooth
        btnConnect.setOnClickListener(v -> {
            Intent serverIntent = new Intent(getApplicationContext(), DeviceListActivity.class);
            // The chosen device's address comes back in onActivityResult under
            // REQUEST_CONNECT_DEVICE.
            startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
        });

        // The print button receives every captured receipt value through
        // PrintReceiptClickListener, with the date in the last slot.
        PrintReceiptClickListener printReceiptClickListener = new PrintReceiptClickListener(this, userName, category, provider, transactionPayload,
                reference_num, line_one, cost, service_fee, convenienceFee, totalCost, date);
        btnPrint.setOnClickListener(printReceiptClickListener);


        StringBuilder stringBuilder = new StringBuilder();
        // The screen header is HTML so that Html.fromHtml in setData can render the bold labels
        // and line breaks.
        stringBuilder.append("<br><br>" + "<b>Store Name:</b> " + userName);
        stringBuilder.append("<br>");
        if (category != null)
            stringBuilder.append("<b>" + category + "</b>");
        stringBuilder.append("<br>");
        if (provider != null)
            stringBuilder.append("<b>" + provider + "</b>");
        stringBuilder.append("<br>");

        // Marks the position just after the provider line where name fields are inserted, so names
        // sit above the other fields whatever their order in the list.
        int firstNameLastNameOffset = stringBuilder.length();
        List<TransactionPayloadField> transactionPayloadFieldList = transactionPayload.getTransactionPayloadFields();
        String lineSeperator = "<br>";
        for (TransactionPayloadField transactionPayloadField : transactionPayloadFieldList){
            String label = "<b>" + transactionPayloadField.getLabel() + "</b>";
            // Fields without a value and the reference_number key are left out; the reference goes
            // on the last line instead.
            if(transactionPayloadField.getValue() == null
                    || transactionPayloadField.getValue().isEmpty()
                    || transactionPayloadField.getValue().equals("")
                    || transactionPayloadField.getKey().equalsIgnoreCase("reference_number"))
               continue; //don't add the field reference_number.

            if(label.contains("First Name") || label.contains("Last Name")){
                String firstNameLastNameFullLabel = lineSeperator + label + ": " + transactionPayloadField.getValue();
                // First Name is inserted at the mark and the mark moves past it, so Last Name
                // lands after it. Last Name leaves the mark in place and gets a <br> inserted
                // right after itself. For example, with the mark at 40 and a 25-character First
                // Name entry, that entry fills positions 40 to 64 and Last Name starts at 65.
                stringBuilder.insert(firstNameLastNameOffset, firstNameLastNameFullLabel);
                if(label.contains("First Name"))
                    firstNameLastNameOffset += firstNameLastNameFullLabel.length();
                else
                    stringBuilder.insert(firstNameLastNameFullLabel.length() + firstNameLastNameOffset, lineSeperator );
            }
            else {
                stringBuilder.append(label + ": " + transactionPayloadField.getValue());
                stringBuilder.append(lineSeperator);
            }
        }

        stringBuilder.append("REF# " + reference_num); //showing reference number(transaction_id) last

        String header = stringBuilder.toString();
        // The date is passed in as the footer argument.
        setData(cost, service_fee, convenienceFee, totalCost, date, header);
    }

    @Override
    public synchronized void onResume() {
        super.onResume();

        if (D) {
            Log.e(TAG, "+ ON RESUME +");
        }

        // Skipped when setupPrinter has not run yet, for example while the enable-Bluetooth prompt
        // is open.
        if (printerDriver != null) {
            // 0: driver has no connection yet
            if (printerDriver.getState() == 0) {
                printerDriver.start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (printerDriver != null) {
            // The driver is null here if setupPrinter never ran.
            printerDriver.stop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (D) {
            Log.e(TAG, "++ ON START ++");
        }

        // If BT is not on, request that it be enabled.
        // setup then ready for sending data.
        if (!mBluetoothAdapter.isEnabled()) {
            // The result arrives in onActivityResult under REQUEST_ENABLE_BT, which either sets up
            // the printer or closes the screen.
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);

        } else if (printerDriver == null) {
            // This guard keeps a return to the screen from building a second driver.
            setupPrinter();
        }
    }

    //Print data
    public static void printReceipt(PrintActivity inputObj, String userName, String category, String provider, TransactionPayload transactionPayload, String refNum, String line_one, String cost, String service_fee, String convenienceFee, String totalCost, String date, View view) {
        // userName is printed as the store name, and date is printed as the closing footer line.
        inputObj.printReceiptTicket(userName, category, provider, transactionPayload, refNum, line_one, cost, service_fee, convenienceFee, totalCost, date);
    }


    // print via the command for printing by image
    public byte[] printPhoto(int img) {
        // An empty array is returned when the resource cannot be decoded or the conversion throws.
        byte[] bt = new byte[0];//Get the corresponding image
        try {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), img);
            if (bmp != null) {
                bt = Utils.decodeBitmap(bmp);
                return bt;
            } else {
                Log.e("Print Photo error", "the file isn't exists");
                return bt;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
            return bt;
        }
    }

    //Initialise the UI layout (user view).
    public void setData(String cost, String service_fee, String convenience_fee, String total_cost, String footer, String header) {
        this.cost.setText(cost);
        this.service_fee.setText(service_fee);
        this.convenience_fee.setText(convenience_fee);
        this.total_cost.setText(total_cost);
        this.header.setText(header);
        // Html.fromHtml renders the <b> and <br> tags built in onCreate.
        this.header.setText(Html.fromHtml(header));

        // The screen shows four footer lines: the three resource footers, then the footer
        // argument, which onCreate fills with the date.
        String footer_duplicated = String.format("%s\n%s\n%s\n%s", footer1, footer2, footer3, footer);
        this.footer.setText(footer_duplicated);
    }
}
