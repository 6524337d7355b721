package com.mg.payment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caldaza.hunter.R;

/**
 * Payment channel picker that reports the chosen channel to PayCallback on submit.
 */
public final class PayDialog extends Dialog {
	PayCallback callback;
	private Button submitButton;
	private Button cancelButton;
	private RadioGroup channelGroup;
	private LinearLayout root;
	private LinearLayout buttonRow;
	private TextView spacer;
	RadioButton paypalButton;
	RadioButton googleButton;
	RadioButton papayaButton;

	/**
	 * 0 PayPal, 1 Google, 2 Papaya; starts at 0 to match PayPal being checked by default.
	 */
	int selectedChannel;

	public PayDialog(Context context, PayCallback paycallback,
					 int enablebit) {
		super(context);
		callback = paycallback;

		root = new LinearLayout(getContext());
		root.setBackgroundResource(android.R.drawable.alert_light_frame);
		// 300 wide and MATCH_PARENT high; orientation 1 is vertical and gravity 17 centers.
		root.setLayoutParams(new LinearLayout.LayoutParams(300, -1));
		root.setOrientation(1);
		root.setGravity(17);

		TextView channelName = new TextView(context);
		channelName.setText(R.string.pay_channel_label);
		LinearLayout.LayoutParams channelParams = new LinearLayout.LayoutParams(
				-1, -2);
		channelName.setGravity(17);
		// -16777216 is opaque black (0xFF000000).
		channelName.setTextColor(-16777216);
		channelName.setBackgroundColor(0xffcccccc);

		root.addView(channelName, channelParams);

		channelGroup = new RadioGroup(context);
		LinearLayout.LayoutParams radioGroupParams = new LinearLayout.LayoutParams(
				-1, -2);
		channelGroup.setLayoutParams(radioGroupParams);
		channelGroup.setOrientation(1);

		paypalButton = new RadioButton(context);
		paypalButton.setText(R.string.pay_by_paypal_label);
		paypalButton.setTextColor(-16777216);
		paypalButton.setChecked(true);
		paypalButton.setOnClickListener(new PaypalSelectListener(this));

		googleButton = new RadioButton(context);
		googleButton.setText(R.string.pay_by_google_label);
		googleButton.setTextColor(-16777216);
		googleButton.setOnClickListener(new GoogleSelectListener(this));

		papayaButton = new RadioButton(context);
		papayaButton.setText(R.string.pay_by_papaya_label);
		papayaButton.setTextColor(-16777216);
		papayaButton.setOnClickListener(new PapayaSelectListener(this));

		// enablebit flags: 1 PayPal, 2 Google, 4 Papaya
		if ((enablebit & 1) == 1) {
			// A channel whose bit is absent is never shown, although its listener is still set.
			channelGroup.addView(paypalButton);
		}
		if ((enablebit & 2) == 2) {
			channelGroup.addView(googleButton);
		}
		if ((enablebit & 4) == 4) {
			channelGroup.addView(papayaButton);
		}

		submitButton = new Button(getContext());
		submitButton.setTextColor(-16777216);
		submitButton.setText(R.string.btn_submit_label);
		submitButton.setOnClickListener(new SubmitClickListener(this));
		cancelButton = new Button(getContext());
		cancelButton.setTextColor(-16777216);
		cancelButton.setText(R.string.btn_cancel_label);
		cancelButton.setOnClickListener(new CancelClickListener(this));

		buttonRow = new LinearLayout(getContext());
		LinearLayout.LayoutParams buttonRowParams = new LinearLayout.LayoutParams(
				-2, -2);
		buttonRow.setLayoutParams(buttonRowParams);

		// Orientation 0 lays Submit and Cancel out side by side.
		buttonRow.setOrientation(0);
		buttonRow.setGravity(17);
		buttonRow.addView(submitButton);

		spacer = new TextView(getContext());
		// The spaces keep a gap between Submit and Cancel.
		spacer.setText("         ");
		buttonRow.addView(spacer);

		buttonRow.addView(cancelButton);
		root.addView(channelGroup);

		root.addView(buttonRow);
	}

	public final void dismissDialog() {
		this.dismiss();
	}

	@Override
	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// Feature 1 is FEATURE_NO_TITLE, which must be requested before setContentView.
		requestWindowFeature(1);
		setContentView(root);

		WindowManager.LayoutParams layoutparams = (WindowManager.LayoutParams) getWindow()
				.getAttributes();
		// The window is 360 px wide, wider than root's 300.
		layoutparams.width = 360;
		getWindow().setAttributes(layoutparams);

	}
}
