/*
 * Runs a request-test-results form that follows the same flow as the referral form but sends a
 * testresultcomment field and takes its recipient from mTestResMail. Each time the view appears,
 * the name, email and comment fields get leading-space trimming, and two done images are wired to
 * postData. postData validates through getAndCheckData and posts the form-encoded values to
 * sendMailUrl on an MtThread behind a non-cancelable spinner. A second function then reads the
 * shared response field, logs and toasts success or shows a failure toast. The keyboard is hidden
 * as soon as the request has been started.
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

public class RequestTestResultView extends MtView{
	public static final int VIEW_RESOURCE_ID	= R.layout.request_test_view;

	private String mTestResMail;
	/**
	 * Recipient set by getAndCheckData: mTestResMail from the first mail-data entry, or
	 * DOCAppMain.mDefaultMail when that is empty.
	 */
	private String mToEmail;
	/**
	 * Raw copies of the form fields taken in getAndCheckData; postData sends them unchanged.
	 */
	private String mFromName;
	private String mFromEmail;
	private String mfromPhone;
	private String mTestResultComments;
	/**
	 * Created and shown per request by postData, then cancelled and nulled by the result function.
	 */
	private ProgressDialog mLoading;
	/**
	 * Shared between the background function that writes it and the result function that reads it;
	 * a failed execute leaves the previous value in place.
	 */
	private HttpResponse response;
	/**
	 * True after all checks pass and false after a too-short phone; other failed checks do not
	 * touch it.
	 */
	boolean phnmbr_check=false;
	/**
	 * Set in getAndCheckData and clearFields and used by postData for the keyboard's window token;
	 * viewWillAppear's local of the same name does not change it.
	 */
	EditText comment;
	
	public RequestTestResultView(Context context) {
		super(context);
		
	}

	public RequestTestResultView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	
	/**
	 * Latest getAndCheckData result, checked again when the reply is handled.
	 */
	private boolean check;
	
	@Override
	public void OnInflated() {
		TextView header = (TextView) findViewById(R.id.req_test_header_text);
		// Only typeface and colour are set, so the header keeps the text it already has.
		header.setTypeface(Typeface.create("georgia",Typeface.BOLD_ITALIC),Typeface.BOLD_ITALIC);
		header.setTextColor(Color.DKGRAY);
		
	}
	
	
	
	@Override
	public void viewWillAppear() {
		final EditText name = (EditText)findViewById(R.id.req_test_name);
		name.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The length check guards charAt(0) on empty text; only text starting with a space
				// is trimmed, e.g. ' Ann ' to 'Ann', and the re-entry caused by setText stops
				// because the new text no longer starts with a space.
				if (name.getText().toString().length() > 0 && s.charAt(0) == ' ') {
					// Trim leading and trailing spaces
					String trimmedString = s.toString().trim();
					name.setText(trimmedString);
					// Puts the cursor after the kept text.
					name.setSelection(trimmedString.length());
				}
				
			}
		});
		final EditText fMail = (EditText)findViewById(R.id.req_test_e_mail);
		fMail.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Same leading-space rule as the name field.
				if (fMail.getText().toString().length() > 0 && s.charAt(0) == ' ') {
					// Trim leading and trailing spaces
					String trimmedString = s.toString().trim();
					fMail.setText(trimmedString);
					fMail.setSelection(trimmedString.length());
				}
				
			}
		});
		final EditText comment = (EditText)findViewById(R.id.req_test_comment);
		comment.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Same rule for the comment; no watcher is added to the phone field here.
				if(comment.getText().toString().length() > 0 && s.charAt(0) == ' ') {
					// Trim leading and trailing spaces
					String trimmedString = s.toString().trim();
					comment.setText(trimmedString);
					comment.setSelection(trimmedString.length());
				}
			}
		});
		ImageView doneButton = (ImageView) findViewById(R.id.req_test_done);
		// The icon and the button both call postData, so each click validates again.
		doneButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				 
				 postData();
				
			}
		});
		ImageView doneButton1 = (ImageView) findViewById(R.id.req_test_done_button);
		doneButton1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				 postData();
			}
		});
		
	}	
	
	
	/**
	 * Nothing is sent and the keyboard stays up when validation fails; otherwise the post is
	 * started in the background and the keyboard is hidden without waiting for the reply.
	 */
	protected void postData() { 

		check = getAndCheckData();
		if (check) {
	    // One client per submission, whose connection manager the result function shuts down.
	    HttpClient httpclient = new DefaultHttpClient();
	    HttpPost httppost = new HttpPost(StaticStringURLs.sendMailUrl);
	    if(DOCMain.isNetwork)
	    {
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("fromname", mFromName));
				nameValuePairs.add(new BasicNameValuePair("fromemail", mFromEmail));
				nameValuePairs.add(new BasicNameValuePair("fromphone", mfromPhone));
				nameValuePairs.add(new BasicNameValuePair("testresultcomment", mTestResultComments));
				// toemail is the address chosen in getAndCheckData.
				nameValuePairs.add(new BasicNameValuePair("toemail", mToEmail));
				// An UnsupportedEncodingException from the entity constructor falls into the outer
				// IOException catch before any spinner or thread exists.
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				mLoading = new ProgressDialog(getContext());
				mLoading.setMessage("Processing Request ...");
				mLoading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				// The user cannot dismiss the spinner; only the result function does.
				mLoading.setCancelable(false);
				mLoading.show();
				
				//Creating MtThread to post the details
				new MtThread().execute(
					//First Function: runs in the background
					new VoidFunction()
					{
						public void Function()
						{
							try {
								// Execute HTTP Post Request
								response = httpclient.execute(httppost);
							} catch (ClientProtocolException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
							
						}
					}
			    ,
			    //Second Function: handles the result
				new VoidFunction()
				{
					public void Function()
					{
						try {
							// Dismissed before the reply is read, so it closes even if reading
							// throws.
							mLoading.cancel();
							mLoading = null;
							// Re-reads the check field, so a newer submission that failed
							// validation meanwhile suppresses both toasts.
							if(check){
								// Only an exact "1" from HttpHelper.request counts as success; any
								// other string shows TestResFailed.
								if((HttpHelper.request(response)).equals("1")){
									// On success the event is logged to Flurry and
									// Utilities.sendGoogleAnalytics first, then the toast is shown
									// and the form cleared.
									HashMap<String, String>testResultMap = new HashMap<String, String>();
									testResultMap.put("Appeared ", "Contact Us:Request Test Results:Requested for some Test Results");
									FlurryAgent.logEvent("CONTACT US", testResultMap);
									
									Utilities.sendGoogleAnalytics(getContext(), "CONTACT US", "CONTACT US", "Appeared  ", "Contact Us:Request Test Results:Requested for some Test Results");
									
									Toast.makeText(getContext(), StaticData.testResSucc, Toast.LENGTH_SHORT).show();
									clearFields();
								}
								else if(!((HttpHelper.request(response)).equals("1"))){
									Toast.makeText(getContext(), StaticData.TestResFailed, Toast.LENGTH_SHORT).show();
									
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Outside the try, so shutdown runs even when handling the reply throws.
						httpclient.getConnectionManager().shutdown();
						
					}
				}
			    );
				
				
			} catch (IOException e) {
			}
	    }
	    try
		 {
		 InputMethodManager imm= (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		 // Uses the comment field assigned by getAndCheckData in this same call; any failure is
		 // ignored.
		 imm.hideSoftInputFromWindow(comment.getWindowToken(), 0);
		 }
		 catch(Exception ex)
		 {}
		}
	}

	/**
	 * Empties all four inputs; the watchers skip empty text because of their length check.
	 */
	protected void clearFields() {
		EditText editTxt_n = (EditText)findViewById(R.id.req_test_name);
		EditText editTxt_m = (EditText)findViewById(R.id.req_test_e_mail);
		EditText editTxt_p = (EditText)findViewById(R.id.req_test_phone);
		comment = (EditText)findViewById(R.id.req_test_comment);
		editTxt_n.setText("");
		editTxt_m.setText("");
		editTxt_p.setText("");
		comment.setText("");
		
	}

	private boolean getAndCheckData() {
		// Needs at least one mMailData entry with a non-null mTestResMail.
		mTestResMail = DOCAppMain.mMailData.get(0).mTestResMail;
		if(mTestResMail.equals("")){
			mToEmail = DOCAppMain.mDefaultMail;
		}
		else{ 
			mToEmail = mTestResMail;
		}
		EditText editTxt_n = (EditText)findViewById(R.id.req_test_name);
		EditText editTxt_m = (EditText)findViewById(R.id.req_test_e_mail);
		EditText editTxt_p = (EditText)findViewById(R.id.req_test_phone);
		comment = (EditText)findViewById(R.id.req_test_comment);
	
		mFromName = editTxt_n.getEditableText().toString();
		mFromEmail = editTxt_m.getEditableText().toString();
		mfromPhone = editTxt_p.getEditableText().toString();
		mTestResultComments = comment.getEditableText().toString();

		Pattern pattern = Pattern.compile(".+@.+\\.[a-zA-Z]+");
		Matcher matcher = pattern.matcher(mFromEmail);
	    boolean matchFound = matcher.matches();
		
		if(!DOCMain.isNetwork){
			Toast.makeText(getContext(), StaticData.testResNoNetwork, Toast.LENGTH_SHORT).show();
			
		}
		else if(mFromName.equals("")){	
			Toast.makeText(getContext(), StaticData.enterName, Toast.LENGTH_SHORT).show();
			
		}
		else if(mFromEmail.equals("")){
			Toast.makeText(getContext(), StaticData.enterEmail, Toast.LENGTH_SHORT).show();
		}
		else if(mfromPhone.equals("")){
			Toast.makeText(getContext(), StaticData.enterPhone, Toast.LENGTH_SHORT).show();
			
		}
		else if (mTestResultComments.equals("")) {			
			Toast.makeText(getContext(), StaticData.checkTestComment, Toast.LENGTH_SHORT).show();
			
		}
		else if(!matchFound){ 
			Toast.makeText(getContext(), StaticData.invalidEmailId, Toast.LENGTH_SHORT).show();
			
		} 
		
		else if(mfromPhone.length()<10){ 
			Toast.makeText(getContext(), StaticData.invalidPhoneNumber, Toast.LENGTH_SHORT).show();
			phnmbr_check = false;
			
		}
		
		else
			{
			phnmbr_check = true;
		return true;
			}
		return false;
	}

	@Override
	public void viewWillDisappear() {
		
	}

}
