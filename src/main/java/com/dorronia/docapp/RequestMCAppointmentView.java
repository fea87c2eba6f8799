/*
 * A Done tap runs two steps. getAndCheckData copies the form into the m* fields and validates
 * them, then postData builds a form-encoded POST from those fields and sends it on a background
 * thread. The answer is left in the response field, which the UI half reads after closing the
 * spinner. Success clears the form, while failure keeps it for another try. The keyboard is hidden
 * only after a tap that passes the checks.
 */
package com.dorronia.docapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dorronia.docapp.addon.DOCAppMain;
import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.mt.mtframework.MtThread;
import com.mt.mtframework.MtView;
import com.mt.mtframework.VoidFunction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Contact form that asks the office to make, reschedule or cancel an appointment: name, e-mail,
 * phone, the kind of request, a preferred schedule (to make one) and the appointment's reference
 * (to reschedule or cancel). It is checked like its sibling forms and posted to the send-mail URL;
 * the recipient is the appointment mailbox, or the doctor's mail when that is empty.
 */
public class RequestMCAppointmentView extends MtView
{
	public static final int VIEW_RESOURCE_ID = R.layout.requset_mc_appointment_view;

	/**
	 * Filled by getAndCheckData and read by postData; they hold the last checked form, not the
	 * live field text.
	 */
	private String mFromName;
	private String mFromEmail;
	private String mfromPhone;
	private String mType;
	private String mSchedule;
	private String mReference;
	private String mToEmail;

	private ProgressDialog mLoading;
	/**
	 * Written by the background half of postData and read by its UI half only.
	 */
	private HttpResponse response;

	public RequestMCAppointmentView(Context context)
	{
		super(context);
	}

	public RequestMCAppointmentView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void OnInflated()
	{
		TextView text = (TextView)findViewById(R.id.req_mc_appoint_header_text);
		text.setTypeface(Typeface.create("georgia", Typeface.BOLD_ITALIC), Typeface.BOLD_ITALIC);
		text.setTextColor(Color.DKGRAY);

		// The phone field gets no leading-space handling.
		stripLeadingSpaces((EditText)findViewById(R.id.req_mc_appoint_name));
		stripLeadingSpaces((EditText)findViewById(R.id.req_mc_appoint_e_mail));
		stripLeadingSpaces((EditText)findViewById(R.id.req_mc_appoint_schedule));
		stripLeadingSpaces((EditText)findViewById(R.id.req_mc_appoint_reference));

		// Both images share one listener, so either starts the same check and post.
		View.OnClickListener done = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				postData();
			}
		};
		((ImageView)findViewById(R.id.req_mc_appoint_done)).setOnClickListener(done);
		((ImageView)findViewById(R.id.req_mc_appoint_done_button)).setOnClickListener(done);
	}

	/** As in the sibling forms: a leading space makes the field hold its trimmed text. */
	private void stripLeadingSpaces(final EditText field)
	{
		field.addTextChangedListener(new TextWatcher()
		{
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			public void afterTextChanged(Editable s)
			{
				// Only a leading space triggers it, and trim also drops trailing spaces: " Ann "
				// becomes "Ann". The setText below fires afterTextChanged again, and that second
				// call stops because the text no longer starts with a space.
				if (s.length() > 0 && s.charAt(0) == ' ')
				{
					String str = s.toString().trim();
					field.setText(str);
					// setText moves the cursor, so it is put back at the end.
					field.setSelection(str.length());
				}
			}
		});
	}

	@Override
	public void viewWillAppear()
	{
	}

	@Override
	public void viewWillDisappear()
	{
	}

	/** Checks the form and, when it passes, posts it behind a spinner and answers with a toast. */
	protected void postData()
	{
		// A failed check has already shown its message.
		if (!getAndCheckData())
			return;
		try
		{
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("fromname", mFromName));
			nameValuePairs.add(new BasicNameValuePair("fromemail", mFromEmail));
			nameValuePairs.add(new BasicNameValuePair("fromphone", mfromPhone));
			nameValuePairs.add(new BasicNameValuePair("appointmenttype", mType));
			nameValuePairs.add(new BasicNameValuePair("appointmentschedule", mSchedule));
			nameValuePairs.add(new BasicNameValuePair("appointmentreference", mReference));
			// The same seven fields are sent for every request type, so either the schedule or the
			// reference may go out empty.
			nameValuePairs.add(new BasicNameValuePair("toemail", mToEmail));

			final HttpClient httpclient = new DefaultHttpClient();
			final HttpPost httppost = new HttpPost(StaticStringURLs.sendMailUrl);
			// A failure to encode throws an IOException, caught below; then nothing is sent and no
			// spinner is shown.
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			mLoading = new ProgressDialog(getContext());
			mLoading.setMessage("Processing Request ...");
			mLoading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mLoading.setCancelable(false);
			mLoading.show();

			VoidFunction threadFunc = new VoidFunction()
			{
				@Override
				public void Function()
				{
					// No answer leaves no response, so an earlier answer is never read again.
					response = null;
					try
					{
						response = httpclient.execute(httppost);
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			};

			VoidFunction uiFunc = new VoidFunction()
			{
				@Override
				public void Function()
				{
					try
					{
						mLoading.cancel();
						mLoading = null;
						// Only the exact text "1" from HttpHelper.request counts as sent; if the
						// helper throws, the catch skips both messages, and the spinner is already
						// closed because cancel runs first.
						if (HttpHelper.request(response).equals("1"))
						{
							Toast.makeText(getContext(), StaticData.appointSucc, Toast.LENGTH_SHORT).show();
							// Cleared only on success, so a failed request can be sent again
							// without retyping.
							clearFields();
						}
						else
						{
							Toast.makeText(getContext(), StaticData.appointFailed, Toast.LENGTH_SHORT).show();
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					// Runs in every outcome, after the UI half, so each client serves one request
					// only.
					httpclient.getConnectionManager().shutdown();
				}
			};

			new MtThread().execute(threadFunc, uiFunc);
		}
		catch (IOException e)
		{
		}

		try
		{
			// Hides the keyboard once the request has started.
			InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
		}
		catch (Exception e)
		{
		}
	}

	protected void clearFields()
	{
		((EditText)findViewById(R.id.req_mc_appoint_name)).setText("");
		((EditText)findViewById(R.id.req_mc_appoint_e_mail)).setText("");
		((EditText)findViewById(R.id.req_mc_appoint_phone)).setText("");
		((EditText)findViewById(R.id.req_mc_appoint_schedule)).setText("");
		((EditText)findViewById(R.id.req_mc_appoint_reference)).setText("");
		((RadioGroup)findViewById(R.id.req_mc_appoint_type)).check(R.id.req_mc_appoint_make);
	}

	/**
	 * Reads the form and the recipient, then applies the rules in the siblings' order: network,
	 * name, e-mail, phone, the request's own field, e-mail format, phone length. Only the first
	 * failing rule shows a toast.
	 */
	private boolean getAndCheckData()
	{
		// Reads get(0), so mMailData must hold at least one entry; a null or empty appointment
		// address falls back to mDefaultMail.
		String appointmentMail = DOCAppMain.mMailData.get(0).mAppointmentMail;
		if (appointmentMail == null || appointmentMail.equals(""))
			mToEmail = DOCAppMain.mDefaultMail;
		else
			mToEmail = appointmentMail;

		mFromName = ((EditText)findViewById(R.id.req_mc_appoint_name)).getText().toString();
		mFromEmail = ((EditText)findViewById(R.id.req_mc_appoint_e_mail)).getText().toString();
		mfromPhone = ((EditText)findViewById(R.id.req_mc_appoint_phone)).getText().toString();
		mSchedule = ((EditText)findViewById(R.id.req_mc_appoint_schedule)).getText().toString();
		mReference = ((EditText)findViewById(R.id.req_mc_appoint_reference)).getText().toString();

		// getCheckedRadioButtonId gives -1 when nothing is checked, which falls to the Make
		// branch.
		int type = ((RadioGroup)findViewById(R.id.req_mc_appoint_type)).getCheckedRadioButtonId();
		String ownCheck;
		if (type == R.id.req_mc_appoint_reschedule)
		{
			mType = "Reschedule";
			// Reschedule and Cancel both need a reference and Make needs a schedule; ownCheck
			// holds that rule's message, or null when it passes.
			ownCheck = mReference.equals("") ? StaticData.checkReShedule : null;
		}
		else if (type == R.id.req_mc_appoint_cancel)
		{
			mType = "Cancel";
			ownCheck = mReference.equals("") ? StaticData.checkCancelShedule : null;
		}
		else
		{
			mType = "Make";
			ownCheck = mSchedule.equals("") ? StaticData.checkShedule : null;
		}

		String message = null;
		// With an empty name and a bad e-mail, only enterName shows, because later rules are
		// skipped.
		if (!DOCMain.isNetwork)
			message = StaticData.appointNoNetwork;
		else if (mFromName.equals(""))
			message = StaticData.enterName;
		else if (mFromEmail.equals(""))
			message = StaticData.enterEmail;
		else if (mfromPhone.equals(""))
			message = StaticData.enterPhone;
		else if (ownCheck != null)
			message = ownCheck;
		else if (!Pattern.compile(".+@.+\\.[a-zA-Z]+").matcher(mFromEmail).matches())
			message = StaticData.invalidEmailId;
		else if (mfromPhone.length() < 10)
			message = StaticData.invalidPhoneNumber;

		if (message != null)
			Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
		return message == null;
	}
}
