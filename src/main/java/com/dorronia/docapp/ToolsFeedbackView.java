/*
 * Collects a feedback form (name, e-mail, phone, message), validates it and posts it as
 * URL-encoded form fields to StaticStringURLs.sendMailUrl. OnInflated wires the text watchers and
 * the submit image, whose click runs postData. postData calls getAndCheckData to copy the inputs
 * into the m-prefixed strings and pick the recipient, then builds the POST. The request and the
 * result handling are two VoidFunctions passed to MtThread; they share the response field, and the
 * spinner in mLoading stays up until the second one runs. On a "1" status the form is cleared and
 * the send is logged to Flurry and Google Analytics.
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

public class ToolsFeedbackView extends MtView
{
	public static final int VIEW_RESOURCE_ID = R.layout.tools_feedback_view;
	/**
	 * Looked up in getAndCheckData and clearFields; postData uses its window token to hide the
	 * keyboard, so validation must have run first.
	 */
	EditText phone;
	boolean phnmbr_check = false;
	private String mFeedbackMail;
	private String mFromName;
	private String mFromEmail;
	private String mfromPhone;
	private String mFeedback;
	private String mToEmail;
	/**
	 * Result of the last getAndCheckData call; the UI function tests it again before choosing a
	 * toast.
	 */
	private boolean check;
	/**
	 * Written by the request function and read by the UI function; if execute throws, it keeps
	 * whatever value it held before.
	 */
	private HttpResponse response;
	/**
	 * Spinner shown while the request runs; the UI function cancels it and sets this back to null.
	 */
	private ProgressDialog mLoading;
	
	public ToolsFeedbackView(Context context)
	{
		super(context);
	}

	public ToolsFeedbackView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	/**
	 * Makes the question, name and e-mail fields drop a leading space, and routes the submit
	 * image's click to postData. The phone field gets no watcher.
	 */
	public void OnInflated()
	{
		final EditText feedback_question = ((EditText)findViewById(R.id.tools_feedback_question));
		feedback_question.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void afterTextChanged(Editable s)
			{
				if(feedback_question.getText().toString().length() > 0)
				{
					// A leading space makes the whole value trimmed, so trailing spaces go too: "
					// hi " becomes "hi". setText fires this watcher again, but the new text no
					// longer starts with a space, so it stops after one pass; setSelection puts
					// the cursor at the end.
					if(s.charAt(0) == ' ')
		            {

                         String text   = s.toString().trim();
                         feedback_question.setText(text);
                         feedback_question.setSelection(text.length());

		            }
				}
		    }
		});
		// Same leading-space trimming as the question field.
		final EditText name = ((EditText)findViewById(R.id.tools_feedback_name));
		name.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void afterTextChanged(Editable s)
			{
				if(name.getText().toString().length() > 0)
				{
					if(s.charAt(0) == ' ')
		            {

                         String text   = s.toString().trim();
                         name.setText(text);
                         name.setSelection(text.length());

		            }
				}
		    }
		});
		// Same leading-space trimming as the question field.
		final EditText email = ((EditText)findViewById(R.id.tools_feedback_e_mail));
		email.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void afterTextChanged(Editable s)
			{
				if(email.getText().toString().length() > 0)
				{
					if(s.charAt(0) == ' ')
		            {

                         String text   = s.toString().trim();
                         email.setText(text);
                         email.setSelection(text.length());

		            }
				}
		    }
		});
		ImageView submit = (ImageView) findViewById(R.id.tools_feedback_done);
		submit.setOnClickListener(new View.OnClickListener()
    	{
    		public void onClick(View v)
    		{
    			postData();
    		}
    	});
	}
	
	/**
	 * Nothing is sent when getAndCheckData fails, since it has already shown the reason as a
	 * toast.
	 */
	protected void postData() 
	{
		check=getAndCheckData();
		
		if(check)
		{	
			final HttpClient httpclient = new DefaultHttpClient();
			final HttpPost httppost = new HttpPost(StaticStringURLs.sendMailUrl); 
			
			if(DOCMain.isNetwork)
			{				
				try
				{	
					// Values come from the fields getAndCheckData just filled; toemail is the
					// feedback address or the default one.
					List<NameValuePair> nameValuePairs= new ArrayList<NameValuePair>(2);		     				
					nameValuePairs.add(new BasicNameValuePair("fromname",mFromName));
					nameValuePairs.add(new BasicNameValuePair("fromemail",mFromEmail));
					nameValuePairs.add(new BasicNameValuePair("fromphone",mfromPhone));
					nameValuePairs.add(new BasicNameValuePair("feedback",mFeedback));
					nameValuePairs.add(new BasicNameValuePair("toemail",mToEmail));
					
					// UrlEncodedFormEntity can throw an IOException for an unsupported encoding;
					// the outer catch swallows it, so neither the dialog nor the thread starts in
					// that case.
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					mLoading = new ProgressDialog(getContext());
					mLoading.setMessage("Processing Request ...");
					mLoading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					// Not cancellable, so the user cannot dismiss it before the UI function closes
					// it.
					mLoading.setCancelable(false);
					mLoading.show();			
					VoidFunction threadFunc = new VoidFunction() 
					{
						public void Function()
						{
							try 
							{																
							   	response=httpclient.execute(httppost);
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
						public void Function()
						{
							try
							{								
								mLoading.cancel();
								mLoading = null;
							// HttpHelper.request reduces the reply to a status string where "1"
							// means sent; any other value shows the failure toast, and the else
							// branch calls HttpHelper.request a second time on the same response.
							// Exceptions here are only printed.
							String status = HttpHelper.request(response);
							if(check && status.equals("1"))
							{
								Toast.makeText(getContext(), StaticData.feedbackSucc, Toast.LENGTH_SHORT).show();
								//Flurry Analytics
								HashMap<String, String> parameters1 = new HashMap<String, String>();
								parameters1.put("Clicked ", "Home:Services and Procedures Offered:Feedback:Send Feedback");
								FlurryAgent.logEvent("SERVICES/PROCEDURES OFFERED-FEEDBACK", parameters1);
								//Google Analytics
								Utilities.sendGoogleAnalytics(getContext(), "SERVICES/PROCEDURES OFFERED-FEEDBACK", "SERVICES/PROCEDURES OFFERED-FEEDBACK", "Clicked  ", "Home:Services and Procedures Offered:Feedback:Send Feedback");
								// Clearing happens only on success, so a failed send leaves the
								// text in place for another try.
								clearFields();
							}
							else if(check && !HttpHelper.request(response).equals("1"))
							{
								Toast.makeText(getContext(), StaticData.feedbackFailed, Toast.LENGTH_SHORT).show();
							}
							} 
								catch (Exception e)
								{
								e.printStackTrace();
								}
								// Placed after the try/catch, so the client is shut down on
								// success, failure or exception.
								httpclient.getConnectionManager().shutdown();
						}
					};
					
					// The request function and the UI function are handed to MtThread in this
					// order; the second reads the response the first stores.
					new MtThread().execute(new VoidFunction[]{threadFunc, uiFunc});
				} 
				catch (IOException e){}
			}
			// Runs whenever validation passed; any error while hiding the keyboard is ignored.
			try
			{
				InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		    	imm.hideSoftInputFromWindow(phone.getWindowToken(), 0);
			}
			catch(Exception e){}
		}
	}
			
	/**
	 * Empties all four inputs after a successful send and refreshes the phone field reference.
	 */
	protected void clearFields() {
		EditText name = ((EditText)findViewById(R.id.tools_feedback_name));
		EditText fMail = ((EditText)findViewById(R.id.tools_feedback_e_mail));
		phone = ((EditText)findViewById(R.id.tools_feedback_phone));
		EditText ques = ((EditText)findViewById(R.id.tools_feedback_question));
		name.setText("");
		fMail.setText("");
		phone.setText("");
		ques.setText("");
		
	}

	/**
	 * Picks the recipient, copies the four inputs into fields and checks them in a fixed order.
	 * Only the first failure shows a toast, and the method then returns false; true means the form
	 * can be sent.
	 */
	private boolean getAndCheckData() 
	{	
		// Reads the first entry of DOCAppMain.mMailData; an empty feedback address falls back to
		// DOCAppMain.mDefaultMail.
		mFeedbackMail=DOCAppMain.mMailData.get(0).mFeedbackMail;
		
				if(mFeedbackMail.equals("")) 
				{
					mToEmail=DOCAppMain.mDefaultMail;
				}
				else
				{
					mToEmail=mFeedbackMail;
				}
		
		EditText name = ((EditText)findViewById(R.id.tools_feedback_name));
		EditText fMail = ((EditText)findViewById(R.id.tools_feedback_e_mail));
		phone = ((EditText)findViewById(R.id.tools_feedback_phone));
		EditText ques = ((EditText)findViewById(R.id.tools_feedback_question));
		mFromName = name.getEditableText().toString();
		mFromEmail = fMail.getEditableText().toString();
		mfromPhone = phone.getEditableText().toString();
		mFeedback = ques.getEditableText().toString();
		Pattern p = Pattern.compile(".+@.+\\.[a-zA-Z]+");
		Matcher m = p.matcher(mFromEmail);
		boolean matchFound = m.matches();
		boolean retval = true;
		// Checks run as network, name, e-mail, phone, message, e-mail format, phone length, so an
		// empty e-mail reports enterEmail rather than invalidEmailId.
		if(DOCMain.isNetwork == false)
		{
			Toast.makeText(getContext(), StaticData.feedbackNoNetwork, Toast.LENGTH_SHORT).show();
			retval = false;
		}
		else if(mFromName.equals(""))
		{
			Toast.makeText(getContext(), StaticData.enterName, Toast.LENGTH_SHORT).show();
			retval = false;
		}
		else if(mFromEmail.equals(""))
		{
			Toast.makeText(getContext(), StaticData.enterEmail, Toast.LENGTH_SHORT).show();
			retval = false;
		}
		else if(mfromPhone.equals(""))
		{
			Toast.makeText(getContext(), StaticData.enterPhone, Toast.LENGTH_SHORT).show();
			retval = false;
		}
		else if(mFeedback.equals(""))
		{
			Toast.makeText(getContext(), StaticData.checkFeedback, Toast.LENGTH_SHORT).show();
			retval = false;
		}
		else if(!matchFound)
		{
			Toast.makeText(getContext(), StaticData.invalidEmailId, Toast.LENGTH_SHORT).show();
			retval = false;
		}
		else if(mfromPhone.length() < 10)
		{
			Toast.makeText(getContext(), StaticData.invalidPhoneNumber, Toast.LENGTH_SHORT).show();
			phnmbr_check = false;
			retval = false;
		}
		else
		{
			phnmbr_check = true;
		}
		return retval;
	}
	
	/**
	 * Runs each time the view appears and restyles the header as bold italic georgia in dark grey.
	 */
	public void viewWillAppear()
	{
		TextView text = (TextView)findViewById(R.id.tools_feedback_header_text);
		text.setTypeface(Typeface.create("georgia",Typeface.BOLD_ITALIC),Typeface.BOLD_ITALIC);
		text.setTextColor(Color.DKGRAY);
		text.setText(R.string.feedback);		
	}
	
	public void viewWillDisappear()
	{
		
	}
}
