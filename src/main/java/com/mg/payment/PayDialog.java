/*
 * Builds a payment-channel picker dialog entirely in code: a title, radio buttons for the enabled
 * channels, and Submit and Cancel buttons. The constructor creates every view, and onCreate
 * installs the finished tree as content. Each radio button has its own listener that checks it,
 * unchecks the other two and records an index in selectedChannel. Submit passes that index to the
 * PayCallback, while Cancel only dismisses.
 */
package com.mg.payment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caldaza.hunter.R;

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
	 * Channel index is 0 for PayPal, 1 for Google and 2 for Papaya; it starts at 0, which matches
	 * PayPal being checked by default. This numbering differs from the constructor's bit flags.
	 */
	int selectedChannel;

	public PayDialog(Context context, PayCallback callback,
					 int enabledChannels) {
		super(context);
		this.callback = callback;

		root = new LinearLayout(getContext());
		root.setBackgroundResource(android.R.drawable.alert_light_frame);
		// The width of 300 is in pixels, not dp.
		root.setLayoutParams(new LinearLayout.LayoutParams(300, LinearLayout.LayoutParams.MATCH_PARENT));
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER);

		TextView channelName = new TextView(context);
		channelName.setText(R.string.pay_channel_label);
		LinearLayout.LayoutParams channelParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		channelName.setGravity(Gravity.CENTER);
		channelName.setTextColor(Color.BLACK);
		channelName.setBackgroundColor(0xffcccccc);

		root.addView(channelName, channelParams);

		channelGroup = new RadioGroup(context);
		LinearLayout.LayoutParams radioGroupParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		channelGroup.setLayoutParams(radioGroupParams);
		channelGroup.setOrientation(LinearLayout.VERTICAL);

		// All three buttons are always created, because each select listener updates all three;
		// only the flag checks below decide which are shown, e.g. enabledChannels 5 shows PayPal
		// and Papaya.
		paypalButton = new RadioButton(context);
		paypalButton.setText(R.string.pay_by_paypal_label);
		paypalButton.setTextColor(Color.BLACK);
		paypalButton.setChecked(true);
		paypalButton.setOnClickListener(new PaypalSelectListener(this));

		googleButton = new RadioButton(context);
		googleButton.setText(R.string.pay_by_google_label);
		googleButton.setTextColor(Color.BLACK);
		googleButton.setOnClickListener(new GoogleSelectListener(this));

		papayaButton = new RadioButton(context);
		papayaButton.setText(R.string.pay_by_papaya_label);
		papayaButton.setTextColor(Color.BLACK);
		papayaButton.setOnClickListener(new PapayaSelectListener(this));

		// enabledChannels flags: 1 PayPal, 2 Google, 4 Papaya
		if ((enabledChannels & 1) == 1) {
			channelGroup.addView(paypalButton);
		}
		if ((enabledChannels & 2) == 2) {
			channelGroup.addView(googleButton);
		}
		if ((enabledChannels & 4) == 4) {
			channelGroup.addView(papayaButton);
		}

		submitButton = new Button(getContext());
		submitButton.setTextColor(Color.BLACK);
		submitButton.setText(R.string.btn_submit_label);
		submitButton.setOnClickListener(new SubmitClickListener(this));
		cancelButton = new Button(getContext());
		cancelButton.setTextColor(Color.BLACK);
		cancelButton.setText(R.string.btn_cancel_label);
		cancelButton.setOnClickListener(new CancelClickListener(this));

		buttonRow = new LinearLayout(getContext());
		LinearLayout.LayoutParams buttonRowParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonRow.setLayoutParams(buttonRowParams);

		// Submit and Cancel side by side.
		buttonRow.setOrientation(LinearLayout.HORIZONTAL);
		buttonRow.setGravity(Gravity.CENTER);
		buttonRow.addView(submitButton);

		// A run of spaces in plain text serves as the gap between Submit and Cancel.
		spacer = new TextView(getContext());
		spacer.setText("         ");
		buttonRow.addView(spacer);

		buttonRow.addView(cancelButton);
		// The order of addView calls sets the top-to-bottom order: title, then channels, then the
		// button row.
		root.addView(channelGroup);

		root.addView(buttonRow);
	}

	/**
	 * Shared by SubmitClickListener and CancelClickListener to close the dialog.
	 */
	public final void dismissDialog() {
		this.dismiss();
	}

	@Override
	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// Requested before setContentView, as it must be.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// root was fully built in the constructor, so the complete view tree is installed at once.
		setContentView(root);

		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		// The window width is set in raw pixels after the content is set, and it overrides the
		// default dialog width.
		layoutParams.width = 360;
		getWindow().setAttributes(layoutParams);

	}
}
