/*
 * Runs a refer-someone form on an MtView. Each time the view appears, watchers strip leading
 * blanks from the name, email and comment fields, and two done images are wired to postData.
 * postData calls getAndCheckData, which copies the four fields into member strings, picks the
 * recipient address and shows a toast for the first rule that fails. Only when that returns true
 * is a form-encoded POST built from those strings. The POST runs on an MtThread behind a
 * non-cancelable spinner, and a second function reads the shared response field, reports the
 * outcome and clears the form on success.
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

/**
 * Form for referring someone to the practice. It checks name, email, phone and comment, then posts
 * them with a recipient address to sendMailUrl in the background.
 */
public class RequestReferFriendView extends MtView{

	public static final int VIEW_RESOURCE_ID	= R.layout.request_refer_friend_view;
	
	private String mRefFriendMail;
	/**
	 * Recipient chosen by getAndCheckData: the referral address from the first mail-data entry, or
	 * DOCAppMain.mDefaultMail when that address is empty.
	 */
	private String mToEmail;
	/**
	 * These sender strings and the comment are raw copies of the fields taken in getAndCheckData,
	 * trimmed only by the watchers, and they are exactly what postData sends.
	 */
	private String mFromName;
	private String mFromEmail;
	private String mfromPhone;
	private String mReferFriendComments;
	/**
	 * Spinner for one request: postData creates and shows it, and the result function cancels it
	 * and sets it back to null.
	 */
	private ProgressDialog mLoading;
	/**
	 * Written by the background function and read by the result function; if execute throws before
	 * assigning, it still holds the previous request's value.
	 */
	private HttpResponse response;
	/**
	 * Becomes true only when getAndCheckData passes every rule and false after a too-short phone;
	 * other failed checks leave it unchanged.
	 */
	boolean phnmbr_check=false;
	/**
	 * Assigned by getAndCheckData and clearFields and read by postData for the keyboard's window
	 * token; viewWillAppear uses its own local of the same name instead.
	 */
	EditText comment;
	
	public RequestReferFriendView(Context context) {
		super(context);
		
	}

	public RequestReferFriendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	
	/**
	 * Result of the latest getAndCheckData call, read again by the result function after the reply
	 * arrives.
	 */
	private boolean check;
	
	@Override
	public void OnInflated() {
		TextView header = (TextView) findViewById(R.id.req_refer_friend_header_text);
		header.setTypeface(Typeface.create("georgia",Typeface.BOLD_ITALIC),Typeface.BOLD_ITALIC);
		header.setTextColor(Color.DKGRAY);
		header.setText(R.string.refersomeone);
		
	}
	
	
	
	@Override
	public void viewWillAppear() {
		final EditText name = (EditText)findViewById(R.id.req_refer_friend_name);
		name.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The length check guards charAt(0) on empty text. Only text that starts with a
				// space is trimmed, so ' Ann ' becomes 'Ann' while 'Ann ' is left as is; setText
				// re-enters this method, but the new text no longer starts with a space or is
				// empty, so it stops there.
				if (name.getText().toString().length() > 0 && s.charAt(0) == ' ') {
					// Trim leading and trailing spaces
					String trimmedString = s.toString().trim();
					name.setText(trimmedString);
					// Moves the cursor to the end so typing continues after the kept text.
					name.setSelection(trimmedString.length());
				}
				
			}
		});
		final EditText fMail = (EditText)findViewById(R.id.req_refer_friend_e_mail);
		fMail.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Same leading-space rule and re-entry behaviour as the name field.
				if(fMail.getText().toString().length() > 0 && s.charAt(0) == ' ') {
					// Trim leading and trailing spaces
					String trimmedString = s.toString().trim();
					fMail.setText(trimmedString);
					fMail.setSelection(trimmedString.length());
				}
				
			} 
		}); 
		final EditText comment = (EditText)findViewById(R.id.req_refer_friend_comment);
		comment.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Same rule again; no watcher is added to the phone field here, so its text is
				// read exactly as typed.
				if(comment.getText().toString().length() > 0 && s.charAt(0) == ' ') {
					// Trim leading and trailing spaces
					String trimmedString = s.toString().trim();
					comment.setText(trimmedString);
					comment.setSelection(trimmedString.length());
				}
			} 
		});
		ImageView doneButton = (ImageView) findViewById(R.id.req_refer_friend_done);
		// Both the done icon and the done button go through postData, so every click validates
		// again.
		doneButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				 postData();	
			}
		});
		ImageView doneButton1 = (ImageView) findViewById(R.id.req_refer_friend_done_button);
		doneButton1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				 postData();
			}
		});
	}	
	
	
	/**
	 * Validation failure sends nothing and leaves the keyboard up. On success the form is posted
	 * in the background, and the keyboard is hidden right after the request is started, without
	 * waiting for the reply.
	 */
	protected void postData() {
		check = getAndCheckData();
		if (check) {
			// A new client for each submission; the result function shuts its connection manager
			// down once the reply has been handled.
			HttpClient httpclient = new DefaultHttpClient();
		    HttpPost httppost = new HttpPost(StaticStringURLs.sendMailUrl);
		    if(DOCMain.isNetwork)
		    {
				try {
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
					nameValuePairs.add(new BasicNameValuePair("fromname", mFromName));
					nameValuePairs.add(new BasicNameValuePair("fromemail", mFromEmail));
					nameValuePairs.add(new BasicNameValuePair("fromphone", mfromPhone));
					nameValuePairs.add(new BasicNameValuePair("referafriendcomment", mReferFriendComments));
					// toemail carries the address picked in getAndCheckData, so the mail target
					// depends on the first mail-data entry.
					nameValuePairs.add(new BasicNameValuePair("toemail", mToEmail));
					// UrlEncodedFormEntity's constructor declares UnsupportedEncodingException, an
					// IOException that the outer catch takes; if it is thrown, no spinner or
					// thread is started.
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

					mLoading = new ProgressDialog(getContext());
					mLoading.setMessage("Processing Request ...");
					mLoading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					// Not cancelable, so the spinner stays up until the result function cancels
					// it.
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
								// The spinner is dismissed first, so it goes away even when
								// reading the reply throws below.
								mLoading.cancel();
								mLoading = null;
								// Reads the check field again, which holds the latest
								// getAndCheckData result; a newer submission that failed
								// validation meanwhile suppresses both toasts.
								if(check){
									// Success means HttpHelper.request returns exactly "1"; any
									// other string, e.g. "0", leads to the failure toast.
									if((HttpHelper.request(response)).equals("1")){
										Toast.makeText(getContext(), StaticData.refFriendSucc, Toast.LENGTH_SHORT).show();
										// Success is logged to Flurry with one key/value pair and
										// to Utilities.sendGoogleAnalytics before the form is
										// cleared.
										HashMap<String, String> referFriendMap = new HashMap<String, String>();
										referFriendMap.put("Clicked ", "Home:Request Appointment:Refer Someone:Submitted");
										FlurryAgent.logEvent("REQUEST APPOINTMENT-REFER SOMEONE", referFriendMap); 
										
										Utilities.sendGoogleAnalytics(getContext(), "REQUEST APPOINTMENT-REFER SOMEONE", "REQUEST APPOINTMENT-REFER SOMEONE", "Clicked:  ", "Home:Request Appointment:Refer Someone:Submitted");
										clearFields();
									}
									else if(!((HttpHelper.request(response)).equals("1"))){
										Toast.makeText(getContext(), StaticData.refFriendFailed, Toast.LENGTH_SHORT).show();
										
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Sits after the try block, so the connection manager is shut down
							// whether or not handling the reply threw.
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
			 // The comment field was set by getAndCheckData at the start of this call, so the
			 // token comes from the current comment box; any failure here is ignored.
			 imm.hideSoftInputFromWindow(comment.getWindowToken(), 0);
			 }
			 catch(Exception ex)
			 {}
		}
	    
	}

	/**
	 * Empties all four inputs; the watchers then see empty text and do nothing because of their
	 * length check.
	 */
	protected void clearFields() {
		EditText editTxt_n = (EditText)findViewById(R.id.req_refer_friend_name);
		EditText editTxt_m = (EditText)findViewById(R.id.req_refer_friend_e_mail);
		EditText editTxt_p = (EditText)findViewById(R.id.req_refer_friend_phone);
		comment = (EditText)findViewById(R.id.req_refer_friend_comment);
		editTxt_n.setText("");
		editTxt_m.setText("");
		editTxt_p.setText("");
		comment.setText("");
	}

	private boolean getAndCheckData() {
		
		// Needs mMailData to have at least one entry whose mReferFriendMail is non-null; an empty
		// address falls back to the default.
		mRefFriendMail = DOCAppMain.mMailData.get(0).mReferFriendMail;
		if(mRefFriendMail.equals("")){
			mToEmail = DOCAppMain.mDefaultMail;
		}
		else{ 
			mToEmail = mRefFriendMail;
		}
		EditText editTxt_n = (EditText)findViewById(R.id.req_refer_friend_name);
		EditText editTxt_m = (EditText)findViewById(R.id.req_refer_friend_e_mail);
		EditText editTxt_p = (EditText)findViewById(R.id.req_refer_friend_phone);
		comment  = (EditText)findViewById(R.id.req_refer_friend_comment);
		

		mFromName = editTxt_n.getEditableText().toString();
		mFromEmail = editTxt_m.getEditableText().toString();
		mfromPhone = editTxt_p.getEditableText().toString();
		mReferFriendComments = comment.getEditableText().toString();
		
		Pattern pattern = Pattern.compile(".+@.+\\.[a-zA-Z]+");
		Matcher matcher = pattern.matcher(mFromEmail);
	    boolean matchFound = matcher.matches();
		
		if(!DOCMain.isNetwork){
			Toast.makeText(getContext(), StaticData.referNoNetwork, Toast.LENGTH_SHORT).show();
			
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
		else if (mReferFriendComments.equals("")) {			
			Toast.makeText(getContext(), StaticData.checkRefFriendComment, Toast.LENGTH_SHORT).show();
			
		}
		else if(!matchFound){ 
			Toast.makeText(getContext(), StaticData.invalidEmailId, Toast.LENGTH_SHORT).show();
			
		} 
		
		else if(mfromPhone.length()<10){ 
			Toast.makeText(getContext(), StaticData.invalidPhoneNumber, Toast.LENGTH_SHORT).show();
			phnmbr_check = false;
			
		}
		
		else{
			phnmbr_check = true;
		return true;
		}
		return false;
	}

	@Override
	public void viewWillDisappear() {
		
	}

}
