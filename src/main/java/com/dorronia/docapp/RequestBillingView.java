/*
 * Shows a billing-request form, checks its name, e-mail, phone and comment fields, and posts them
 * to the shared send-mail URL with the billing recipient. viewWillAppear adds leading-space
 * trimming to the name, e-mail and comment fields, and wires two tap targets that both call
 * postData. postData calls getAndCheckData first, and only if that returns true does it encode the
 * form, show a spinner that can't be dismissed, and hand a network function and a UI function to
 * MtThread. The network function stores the raw HttpResponse in a field. The UI function passes it
 * to HttpHelper.request and treats "1" as success.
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
import android.widget.TextView;
import android.widget.Toast;

import com.dorronia.docapp.addon.DOCAppMain;
import com.dorronia.docapp.addon.Utilities;
import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.flurry.android.FlurryAgent;
import com.mt.mtframework.MtThread;
import com.mt.mtframework.MtView;
import com.mt.mtframework.VoidFunction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class RequestBillingView extends MtView
{
	public static int VIEW_RESOURCE_ID   = R.layout.request_billing_view;
	
	private String  mFromName;
	private String  mFromEmail;
	private String  mfromPhone;
	private String  mBillingComments;
	private String   mToEmail;
	private String   mBillingMail;
	/**
	 * Holds the last check result; uiFunc reads it after postData has returned.
	 */
	private boolean  check;
	
	private ProgressDialog mLoading;
	/**
	 * The network function writes this and the UI function reads it. It is not reset before a
	 * request, so a failed execute leaves the previous value in place.
	 */
	private HttpResponse response;
	
	public RequestBillingView(Context context)
	{
		super(context);
	}

	public RequestBillingView(Context context, AttributeSet aSet)
	{
		super(context, aSet);
	}

	@Override
	public void OnInflated()
	{
		TextView pectTxt = (TextView)findViewById(R.id.req_billing_header_text);
		
		pectTxt.setTypeface(Typeface.create("georgia", Typeface.BOLD_ITALIC), Typeface.BOLD_ITALIC);
		pectTxt.setTextColor(Color.DKGRAY);
		pectTxt.setText(R.string.requestbill);
	}

	@Override
	public void viewWillDisappear()
	{
		// no-op
	}

	/**
	 * Set true when every check passes and false when the phone is too short.
	 */
	boolean phnmbr_check = false;
	/**
	 * postData reads this field to hide the keyboard, and getAndCheckData assigns it;
	 * viewWillAppear uses a local with the same name.
	 */
	EditText comment;
	
	@Override
	public void viewWillAppear()
	{
		final EditText name = (EditText)findViewById(R.id.req_billing_name);
		
		// Strip leading spaces as the user types
		name.addTextChangedListener(new TextWatcher()
		{
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			public void afterTextChanged(Editable s)
			{
				// When the text starts with a space it is trimmed at both ends, so " Ann " becomes
				// "Ann". The setText call fires this again without the leading space, so it stops
				// after one pass, and the cursor goes back to the end.
				if(name.getText().toString().length()> 0)
				{
					if( s.charAt(0) == ' ' )
					{
						String str = s.toString().trim();
						name.setText(str);
						name.setSelection(str.length());
					}
				}
			}
		});
		
		
		// Gets the same leading-space trimming as the name field.
		final EditText fMail = (EditText)findViewById(R.id.req_billing_e_mail);
		
		fMail.addTextChangedListener(new TextWatcher()
		{
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			public void afterTextChanged(Editable s)
			{
				if(fMail.getText().toString().length()> 0)
				{
					if( s.charAt(0) == ' ' )
					{
						String str = s.toString().trim();
						fMail.setText(str);
						fMail.setSelection(str.length());
					}
				}
			}
		});
		
		// This local shadows the comment field, so adding the watcher here leaves the field unset.
		final EditText comment = (EditText)findViewById(R.id.req_billing_comment);
		
		comment.addTextChangedListener(new TextWatcher()
		{
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			public void afterTextChanged(Editable s)
			{
				if(comment.getText().toString().length()> 0)
				{
					if( s.charAt(0) == ' ' )
					{
						String str = s.toString().trim();
						comment.setText(str);
						comment.setSelection(str.length());
					}
				}
			}
		});
		
		
		// Both image views call postData, so either tap does the same thing.
		ImageView doneBtn = (ImageView)findViewById(R.id.req_billing_done);
		
		doneBtn.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				postData();
			}
		});
		
		ImageView doneButton = (ImageView)findViewById(R.id.req_billing_done_button);
		
		doneButton.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				postData();
			}
		});

	}
	
	protected void postData()
	{
		// A false result means a toast has already explained which check failed.
		check = this.getAndCheckData();
		if (check)
		{
			final HttpClient httpclient = new DefaultHttpClient();			
			final HttpPost httppost = new HttpPost(StaticStringURLs.sendMailUrl);

			if(DOCMain.isNetwork)
			{
				try
				{
						List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
						nameValuePairs.add(new BasicNameValuePair("fromname", mFromName));
						nameValuePairs.add(new BasicNameValuePair("fromemail", mFromEmail));
						nameValuePairs.add(new BasicNameValuePair("fromphone", mfromPhone));
						// The billing text goes under billingcomment instead of question; the
						// other keys match the ask-a-question form.
						nameValuePairs.add(new BasicNameValuePair("billingcomment", mBillingComments));
						nameValuePairs.add(new BasicNameValuePair("toemail", mToEmail));
						
						// UnsupportedEncodingException from the entity is an IOException, and the
						// empty outer catch takes it; then no spinner or request happens.
						httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
						
						mLoading = new ProgressDialog(getContext());
						mLoading.setMessage("Processing Request ...");
						mLoading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						// Only uiFunc closes the spinner, so the user can't dismiss it while the
						// request runs.
						mLoading.setCancelable(false);
						mLoading.show();
					
						VoidFunction threadFunc = new VoidFunction()
						{
							@Override
							public void Function()
							{

									try
									{
										// Only ClientProtocolException and IOException are caught
										// here.
										response = httpclient.execute(httppost);
									}
									catch (ClientProtocolException e)
									{
										e.printStackTrace();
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
									// The dialog is cancelled before the result is read; any
									// exception after that is printed and ignored.
									mLoading.cancel();
									mLoading = null;
									
									// Success needs HttpHelper.request(response) to equal "1"
									// exactly, with no trimming. On success it logs the Flurry and
									// analytics events, shows a toast and clears the fields;
									// otherwise it shows the billing failure toast.
									if (check == true &&  HttpHelper.request(response).equals("1"))
									{
										HashMap<String, String> map = new HashMap<String, String>();
										map.put("Appeared ", "Contact Us:Request Billing:Requested Bill");
										FlurryAgent.logEvent("CONTACT US",map);
										Utilities.sendGoogleAnalytics(getContext(), "CONTACT US", "CONTACT US", "Appeared:  ", "Contact Us:Request Billing:Requested Bill");
										 Toast.makeText(getContext(),StaticData.billingSucc, Toast.LENGTH_SHORT).show();
										 clearFields();
									}
									else if (check == true && !HttpHelper.request(response).equals("1") )
									{
										Toast.makeText(getContext(),StaticData.billingFailed, Toast.LENGTH_SHORT).show();
									}

								}
								catch (Exception e)
								{
									e.printStackTrace();
								}
								// Runs outside the try, so the connection manager is shut down
								// after every UI step.
								httpclient.getConnectionManager().shutdown();
							}
						}; 
						
						(new MtThread()).execute(threadFunc, uiFunc);
						
					}
					catch (IOException e)
					{
					}
			
			}
			// Runs whether or not a request was sent; comment was set by getAndCheckData, and
			// errors are ignored.
			try {
				InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(comment.getWindowToken(), 0);
			} catch (Exception e1) {
			}
		}
	}
	
	/**
	 * Empties the four fields and reassigns the comment field to the same view.
	 */
	protected void clearFields()
	{
		EditText name = (EditText)findViewById(R.id.req_billing_name);
		EditText fMail = (EditText)findViewById(R.id.req_billing_e_mail);
		EditText phone = (EditText)findViewById(R.id.req_billing_phone);
		comment = (EditText)findViewById(R.id.req_billing_comment);
		
		name.setText("");
		fMail.setText("");
		phone.setText("");
		comment.setText("");
	}
	
	/**
	 * Copies the form into the m* fields and picks mToEmail, then shows a toast only for the first
	 * failed check, in this order: network, name, e-mail, phone, comment, e-mail format, phone
	 * length. DOCAppMain.mMailData must not be empty, because get(0) is read first.
	 */
	private  boolean getAndCheckData()
	{
		mBillingMail = DOCAppMain.mMailData.get(0).mReqBilMail;
		// If no billing address is configured, the request goes to DOCAppMain.mDefaultMail.
		if(mBillingMail.equals(""))
			mToEmail = DOCAppMain.mDefaultMail;
		else
			mToEmail = mBillingMail;

		EditText name = (EditText)findViewById(R.id.req_billing_name);
		EditText  fMail = (EditText)findViewById(R.id.req_billing_e_mail);
		EditText  phone = (EditText)findViewById(R.id.req_billing_phone);
		comment = (EditText)findViewById(R.id.req_billing_comment);

		// This local shadows the check field; postData copies the returned value back into it.
		boolean check = false;
		
		mFromName = name.getEditableText().toString();
		mFromEmail = fMail.getEditableText().toString();
		mfromPhone = phone.getEditableText().toString();
		mBillingComments = comment.getEditableText().toString();
		
		Pattern emailPattern = Pattern.compile(".+@.+\\.[a-zA-Z]+"); 
		Matcher emailMatcher = emailPattern.matcher(mFromEmail);
		
		boolean emailCheck = emailMatcher.matches();
		
		if (!DOCMain.isNetwork)
		    {
		    	Toast.makeText(getContext(), StaticData.billingNoNetwork, Toast.LENGTH_SHORT).show();
		    }
			else if(mFromName.equals("") )
			{
			    Toast.makeText(getContext(), StaticData.enterName, Toast.LENGTH_SHORT).show();
			}
			
			else if(mFromEmail.equals("") )
			{
			    Toast.makeText(getContext(), StaticData.enterEmail, Toast.LENGTH_SHORT).show();
			}
			
			else if(mfromPhone.equals("") )
			{
				Toast.makeText(getContext(), StaticData.enterPhone, Toast.LENGTH_SHORT).show();
			}
		
			else if(mBillingComments.equals("") )
			{
			    Toast.makeText(getContext(), StaticData.checkBillingComment, Toast.LENGTH_SHORT).show();
			}
			
			else if( !emailCheck)
			{
			    Toast.makeText(getContext(), StaticData.invalidEmailId, Toast.LENGTH_SHORT).show();
			}
			
			else if(mfromPhone.length()<10)
			{
				Toast.makeText(getContext(), StaticData.invalidPhoneNumber, Toast.LENGTH_SHORT).show();
				phnmbr_check = false;
			}
			else 
			{
				phnmbr_check = true;
				check = true;
			}

		return check;
	}
}
