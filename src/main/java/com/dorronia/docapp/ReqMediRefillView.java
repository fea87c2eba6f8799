/*
 * Collects a patient's name, email, phone and medication-refill comment from a form and posts
 * them, with the refill destination address, as a URL-encoded form to
 * StaticStringURLs.sendMailUrl. Both submit images call postData, which runs getAndCheckData first
 * and only sends when every field passes. The HTTP execute is handed to MtThread as threadFunc,
 * and uiFunc then reads the shared response field, toasts success or failure and clears the form
 * on success. Three text fields strip leading and trailing spaces as soon as the text starts with
 * a space.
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

public class ReqMediRefillView extends MtView
{
	public static final int VIEW_RESOURCE_ID = R.layout.request_medi_view;
	
	public ReqMediRefillView(Context context) {
		super(context);
	}
	
	public ReqMediRefillView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Refill address read from the first entry of DOCAppMain.mMailData on every validation; when
	 * it is empty, DOCAppMain.mDefaultMail is used as the recipient instead.
	 */
	private String mMediRefillMail;
	/**
	 * Written only by the last two validation branches, so an earlier failure leaves whatever
	 * value the previous attempt set.
	 */
	boolean phnmbr_check =false;
	
	/**
	 * These five values are snapshots filled by getAndCheckData and read by postData when it
	 * builds the form body, so validation must run before posting.
	 */
	public String mToEmail;
	private String mFromName;
	private String mFromEmail;
	private String mfromPhone;
	private String mMedRefillComments;
	/**
	 * A new dialog is made for each submission and is cancelled and nulled by uiFunc.
	 */
	private ProgressDialog mLoading;
	/**
	 * Set by threadFunc and read by uiFunc; it is only reassigned when execute returns, so a
	 * failed request leaves the previous value in place.
	 */
	private HttpResponse response;
	/**
	 * Assigned by getAndCheckData and clearFields. viewWillAppear uses a local variable of the
	 * same name, so this field is what postData uses to hide the keyboard after validation.
	 */
	EditText medRefComment;
	
	@Override
	public void OnInflated() 
	{
		TextView text = (TextView)findViewById(R.id.req_medi_header_text);
		text.setTypeface(Typeface.create("georgia",Typeface.BOLD_ITALIC),Typeface.BOLD_ITALIC);
        text.setTextColor(Color.DKGRAY);
	}

	@Override
	public void viewWillAppear() 
	{
		//remove white spaces
		 final EditText name = (EditText)findViewById(R.id.req_medi_name);
		 // Fires after every edit. When the text begins with a space, the whole value is trimmed
		 // and the cursor is moved to the end.
		 name.addTextChangedListener(new TextWatcher() {
			 public void onTextChanged(CharSequence s, int start,int before, int count){ }
			 public void beforeTextChanged(CharSequence s, int start, int count, int after){ }
	         public void afterTextChanged(Editable s){        	 
	        	 // The length check keeps charAt(0) from running on empty text. Example: " Ann "
	        	 // becomes "Ann" with the cursor at 3. Trailing spaces alone never trigger a trim.
	        	 if (name.getText().toString().length() > 0 && s.charAt(0) == ' ') 
	        	 { 
	        	 	String newStr = s.toString().trim(); 
	        	 	// setText re-enters afterTextChanged, but the trimmed text no longer starts
	        	 	// with a space, so the second call changes nothing.
	        	 	name.setText(newStr); 
	        	 	name.setSelection(newStr.length());
	        	 }
	         }
		  });
		 //remove white spaces
		 final EditText fMail = (EditText)findViewById(R.id.req_medi_e_mail);
		 fMail.addTextChangedListener(new TextWatcher() {
			 public void onTextChanged(CharSequence s, int start,int before, int count){ }
			 public void beforeTextChanged(CharSequence s, int start, int count, int after){ }
	         public void afterTextChanged(Editable s){        	 
	        	 if (fMail.getText().toString().length() > 0 && s.charAt(0) == ' ') 
	        	 { 
	        	 	String newStr = s.toString().trim(); 
	        	 	fMail.setText(newStr); 
	        	 	fMail.setSelection(newStr.length());
	        	 }
	         }
		  });
		 //remove white spaces
		 final EditText medRefComment = (EditText)findViewById(R.id.req_medi_comment);
		 medRefComment.addTextChangedListener(new TextWatcher() {
			 public void onTextChanged(CharSequence s, int start,int before, int count){ }
			 public void beforeTextChanged(CharSequence s, int start, int count, int after){ }
	         public void afterTextChanged(Editable s){        	 
	        	 if (medRefComment.getText().toString().length() > 0 && s.charAt(0) == ' ') 
	        	 { 
	        	 	String newStr = s.toString().trim(); 
	        	 	medRefComment.setText(newStr); 
	        	 	medRefComment.setSelection(newStr.length());
	        	 }
	         }
		  });
		
		// Both submit images route to the same postData path.
		ImageView submit=(ImageView)findViewById(R.id.req_medi_done);
		submit.setOnClickListener(new View.OnClickListener() 
		{					
					@Override
					public void onClick(View v) 
					{
						postData();
					}
		});
		
		ImageView done = (ImageView)findViewById(R.id.req_medi_done_button);
		done.setOnClickListener(new  View.OnClickListener() 
		{					
					@Override
					public void onClick(View v) 
					{
						postData();						
					}
		});
	}

	@Override
	public void viewWillDisappear() 
	{
		
	}
	
	/**
	 * Posts only after validation passes and the network flag is set. The keyboard is hidden
	 * whenever validation passed, even if building the request threw.
	 */
	private void postData() {
		// Create a new HttpClient and Post Header
		check = getAndCheckData();	
			
			// check is kept in a field rather than a local because uiFunc tests it again later.
			if(check)
			{
				final HttpClient httpclient = new DefaultHttpClient();
				final HttpPost httppost = new HttpPost(StaticStringURLs.sendMailUrl);
				
					if(DOCMain.isNetwork)
					{
					    try 
					    {
					    	// The keys are the form field names posted to sendMailUrl, one pair
					    	// per captured value plus the recipient.
					    	List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
							nameValuePairs.add(new BasicNameValuePair("fromname", mFromName));
							nameValuePairs.add(new BasicNameValuePair("fromemail", mFromEmail));
							nameValuePairs.add(new BasicNameValuePair("fromphone", mfromPhone));
							nameValuePairs.add(new BasicNameValuePair("medrefillcomments", mMedRefillComments));
							nameValuePairs.add(new BasicNameValuePair("toemail", mToEmail));
							
							httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			              
			                // The dialog is not cancelable, so it stays up until uiFunc cancels it
			                // after the request finishes.
			                mLoading = new ProgressDialog(getContext());
					        mLoading.setMessage("Processing Request ...");
					        mLoading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					        mLoading.setCancelable(false);
					        mLoading.show();
					        // threadFunc only executes the POST. Protocol and I/O errors are
					        // printed and not rethrown, so uiFunc still runs.
					        VoidFunction threadFunc = new VoidFunction() 
					  	  {	        	  
					  		@Override
					  	    public void Function() {	
					  		 try
					  		 {		
					  			response = httpclient.execute(httppost);
							 } catch (ClientProtocolException e) 
							 {
								e.printStackTrace();
							 } catch (IOException e) 
							 {
							 				e.printStackTrace();
							 }
					       }
					  	  };
					  	  
					  	  // uiFunc treats a HttpHelper.request result of "1" as success. Any other
					  	  // result counts as failure.
					  	  VoidFunction uiFunc = new VoidFunction() 
					  	  {
							  public void Function()
							  {
								  try
								  {
									    mLoading.cancel();
										mLoading = null;
										
										if(check && HttpHelper.request(response).equals("1"))
										{
											HashMap<String, String> parameters3 = new HashMap<String, String>();
										    parameters3.put("Appeared ", "Contact Us:Medication Refills:Requested for Medication Refills");
										    FlurryAgent.logEvent("CONTACT US", parameters3);
										    Utilities.sendGoogleAnalytics(getContext(),"CONTACT US", "CONTACT US",
										    		"Appeared  ", "Contact Us:Medication Refills:Requested for Medication Refills");
										    
										    Toast.makeText(getContext(), StaticData.MediRefillSucc, Toast.LENGTH_SHORT).show();
										    // Fields are cleared only on success, so after a
										    // failure the user keeps the entered text.
										    clearFields();
										}
										else if (check && !HttpHelper.request(response).equals("1"))
										{
											// The failure toast is shown for any non-"1" result
											// while check is still true.
											Toast.makeText(getContext(), StaticData.MediRefillFailed, Toast.LENGTH_SHORT).show();
										}
									}								
									catch(Exception e)
									{
										e.printStackTrace();
									}
									// Placed after the try/catch, so the connection manager is
									// shut down even when result handling throws.
									httpclient.getConnectionManager().shutdown();

								}					
					  	  	};
					  	  	
					  	  	// Passes threadFunc and uiFunc together; uiFunc relies on threadFunc
					  	  	// having stored response first.
					  	  	new MtThread().execute(threadFunc, uiFunc);
					  	  	
					    } catch (IOException e) 
					    {
					    	
					    }
					}
				
				// Uses the comment field's window token to close the soft keyboard. Any failure
				// here is swallowed.
				try
				{
			    	InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService
			    			(Context.INPUT_METHOD_SERVICE);
			    	imm.hideSoftInputFromWindow(medRefComment.getWindowToken(), 0);
			    }
				catch (Exception e) 
				{

			    }
	        }
	}
	/**
	 * Resets all four inputs to empty text after a successful send. It also refreshes the
	 * medRefComment field.
	 */
	protected void clearFields() 
	{
		final EditText name = (EditText)findViewById(R.id.req_medi_name);
        final EditText fMail = (EditText)findViewById(R.id.req_medi_e_mail);
	    final EditText phone = (EditText)findViewById(R.id.req_medi_phone);
	    medRefComment = (EditText)findViewById(R.id.req_medi_comment);
		
	    name.setText("");
	    fMail.setText("");
	    phone.setText("");
	    medRefComment.setText("");
	}
	/**
	 * Result of the latest validation, shared between postData and uiFunc.
	 */
	private boolean check;
	/**
	 * Resolves the recipient address, copies the four inputs into the m* fields and then tests
	 * them in a fixed order. Only the first failure shows a toast and sets check false; all
	 * passing sets check and phnmbr_check true.
	 */
	private boolean getAndCheckData()
	{
			//To mail 
			mMediRefillMail = DOCAppMain.mMailData.get(0).mMedRefillMail;
			// An empty per-feature refill address falls back to the app-wide default mail.
			if(mMediRefillMail.equals(""))
			{				
				mToEmail = DOCAppMain.mDefaultMail;
			}
			else
			{
				mToEmail = mMediRefillMail;				
			}
			
			//Msg Check
			final EditText name = (EditText)findViewById(R.id.req_medi_name);
			final EditText fMail = (EditText)findViewById(R.id.req_medi_e_mail);
			final EditText phone = (EditText)findViewById(R.id.req_medi_phone);
			medRefComment = (EditText)findViewById(R.id.req_medi_comment);
			
			
			
			//validate from mail
			mFromName = name.getEditableText().toString();
	        mFromEmail = fMail.getEditableText().toString();
	        mfromPhone = phone.getEditableText().toString();
	        mMedRefillComments = medRefComment.getEditableText().toString();
	    
	        Pattern p = Pattern.compile(".+@.+\\.[a-zA-Z]+");
			Matcher m = p.matcher(mFromEmail);
			boolean matchFound = m.matches();
		
			
			// Order: network, then empty name, email, phone and comment, then email format, then
			// phone length. Example: an empty name with a bad email only reports the name.
			if (!DOCMain.isNetwork) 
			{
				 Toast.makeText(getContext(), StaticData.enrNoNetwork, Toast.LENGTH_SHORT).show();
				 check = false;
			
			}
			else if(mFromName.equals(""))
			{
				Toast.makeText(getContext(), StaticData.enterName,
						Toast.LENGTH_SHORT).show();		
				check = false;
			}
			else if(mFromEmail.equals(""))
			{
				Toast.makeText(getContext(), StaticData.enterEmail,
						Toast.LENGTH_SHORT).show();
				check = false;
				
				
			}
			else if(mfromPhone.equals(""))
			{
				Toast.makeText(getContext(), StaticData.enterPhone,
						Toast.LENGTH_SHORT).show();
				check = false;
				
			}
			else if(mMedRefillComments.equals(""))
			{
				Toast.makeText(getContext(), StaticData.checkMediComment,
						Toast.LENGTH_SHORT).show();
				check = false;
				
			}
			else if(!matchFound)
			{
				Toast.makeText(getContext(), StaticData.invalidEmailId,
						Toast.LENGTH_SHORT).show();
				check = false;
				
			}
			else if(mfromPhone.length()<10)
			{
				// Any phone text shorter than 10 characters fails. Example: "555123456" (9) is
				// rejected, and the length check does not require digits.
				Toast.makeText(getContext(), StaticData.invalidPhoneNumber,
						Toast.LENGTH_SHORT).show();
				check = false;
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
