/*
 * Shows a rating form with name, email, comment and a star rating, and sends it as a form POST to
 * StaticStringURLs.sendMailUrl. viewWillAppear adds watchers that strip a leading space, a rating
 * listener that stores the chosen star count, and two tap targets that both call postData.
 * postData calls getAndCheckData, which copies the inputs into the m* fields and picks the
 * recipient address. It then builds the form and hands a background request and a follow-up step
 * to MtThread. The follow-up reads the shared response field, shows a result toast, and clears the
 * form on success.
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
import android.widget.RatingBar;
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

public class RequestRateMyAppView extends MtView
{
	/**
	 * Layout resource this view is tied to; it is static, so it can be read without an instance.
	 */
	public static int VIEW_RESOURCE_ID=R.layout.request_ratemyapp_view;
	/**
	 * Filled by getAndCheckData and read by postData when it builds the POST body; mRateMail holds
	 * the configured recipient before the fallback to the default mail.
	 */
	private String mToEmail,mFromName,mFromEmail,mRateComments,mRateMail;
	/**
	 * Set by postData from the validation result and checked again by the follow-up step before it
	 * shows a toast.
	 */
	private boolean check;

	/**
	 * Created and shown by postData; the follow-up step cancels it and sets it to null.
	 */
	private ProgressDialog mLoading;
	/**
	 * Written by the background step and read by the follow-up step.
	 */
	private HttpResponse response;
	/**
	 * Whole stars taken from the rating bar; it stays 0 until the user moves the bar.
	 */
	private int mRatingValue;
	/**
	 * Assigned in getAndCheckData and clearFields, so postData can take its window token to hide
	 * the keyboard; viewWillAppear uses a local of the same name instead.
	 */
	EditText comment;

	public RequestRateMyAppView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public RequestRateMyAppView(Context context)
	{
		super(context);
	}

	@Override
	public void OnInflated()
	{
		TextView mHeaderText=(TextView)findViewById(R.id.req_billing_header_text);
		mHeaderText.setTypeface(Typeface.create("georgia", Typeface.BOLD_ITALIC), Typeface.BOLD_ITALIC);
		mHeaderText.setTextColor(Color.DKGRAY);
	}

	@Override
	public void viewWillAppear()
	{
		final EditText name=(EditText)findViewById(R.id.req_billing_name);
		name.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start,int before, int count){}

			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after){}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Only text that starts with a space is rewritten. trim also drops trailing
				// blanks, so " Ann " becomes "Ann" with the cursor at 3. setText fires this
				// watcher again, but the text then no longer starts with a space, or is empty, so
				// it stops.
				if(name.getText().toString().length()>0)
				{
					if(s.charAt(0)==' ')
					{
						String mName=s.toString().trim();
						name.setText(mName);
						name.setSelection(mName.length());
					}
				}
			}
			
		});
		final EditText fMail=(EditText)findViewById(R.id.req_billing_e_mail);
		fMail.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start,int before, int count){}

			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after){}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Same leading-space rule as the name field.
				if(fMail.getText().toString().length()>0)
				{
					if(s.charAt(0)==' ')
					{
						String mName=s.toString().trim();
						fMail.setText(mName);
						fMail.setSelection(mName.length());
					}
				}
			}
		});
		
		final EditText comment=(EditText)findViewById(R.id.req_billing_comment);
		comment.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start,int before, int count){}

			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after){}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Same leading-space rule as the name field.
				if(comment.getText().toString().length()>0)
				{
					if(s.charAt(0)==' ')
					{
						String mName=s.toString().trim();
						comment.setText(mName);
						comment.setSelection(mName.length());
					}
				}
			}
		});

		// The done icon and the done button both submit through postData.
		ImageView mDoneButton=(ImageView)findViewById(R.id.req_billing_done);
		mDoneButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				postData();
			}
		});
		
		ImageView mDoneImageButton=(ImageView)findViewById(R.id.req_billing_done_button);
		mDoneImageButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				postData();
			}
		});
		
		final RatingBar ratingbar=(RatingBar)findViewById(R.id.ratingbar);
		ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
		{
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
			{
				// The cast truncates half stars, so 3.5 is stored as 3.
				mRatingValue= (int) rating;
				System.out.println("Rate Value :"+mRatingValue);
			}
		}); 

	}
	protected void postData()
	{
		// Validation also copies the form into the fields used below. When it fails nothing is
		// sent; getAndCheckData has already shown a toast.
		check=getAndCheckData();
		if(check)
		{
			final HttpClient httpclient = new DefaultHttpClient();
			final HttpPost httppost = new HttpPost(StaticStringURLs.sendMailUrl);
			if(DOCMain.isNetwork)
			{
				try 
				{
					// Sent as text such as "4/5" under the fromphone key; with no rating chosen it
					// is "0/5".
					String rate=""+mRatingValue+"/5";
					List<NameValuePair> nameValuePairs=new ArrayList<NameValuePair>(2);							
					nameValuePairs.add(new BasicNameValuePair("fromname",mFromName));
					nameValuePairs.add(new BasicNameValuePair("fromemail",mFromEmail));
					nameValuePairs.add(new BasicNameValuePair("fromphone",rate));
					nameValuePairs.add(new BasicNameValuePair("apprate",mRateComments));
					nameValuePairs.add(new BasicNameValuePair("toemail", mToEmail));
					// UrlEncodedFormEntity can throw UnsupportedEncodingException, an IOException;
					// the outer catch takes it before any dialog is shown or request started.
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					mLoading=new ProgressDialog(getContext());
					mLoading.setMessage("Processing Request ...");
					mLoading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					mLoading.setCancelable(false);
					mLoading.show();
					
					// Runs the blocking HTTP call; a protocol or IO error is only printed.
					VoidFunction threadFunc=new VoidFunction()
					{
						@Override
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
						
					// Reads the response that threadFunc wrote, so it relies on running after
					// threadFunc. A reply body of "1" means success; anything else shows the
					// failure toast.
					VoidFunction uiFunc=new VoidFunction() 
					{
						@Override
						public void Function() 
						{
							try
							{
								mLoading.cancel();
								mLoading=null;
								// On success this logs an analytics event, shows the success toast
								// and empties the form for another entry.
								if(check && HttpHelper.request(response).equals("1"))
								{
									HashMap<String, String> parameters = new HashMap<String, String>();
									parameters.put("Clicked ", "Home:Rate Your Doctor:Submitted");
									FlurryAgent.logEvent("RATE YOUR DOCTOR", parameters);
									Utilities.sendGoogleAnalytics(getContext(), "RATE YOUR DOCTOR", "RATE YOUR DOCTOR", "Clicked:  ", "Home:Rate Your Doctor:Submitted");

									Toast.makeText(getContext(), StaticData.billingSucc, Toast.LENGTH_SHORT).show();
									clearFields();
								}
								else if(check && !HttpHelper.request(response).equals("1"))
								{
									Toast.makeText(getContext(), StaticData.billingFailed, Toast.LENGTH_SHORT).show();
								}
							}
							catch (Exception e) 
							{
								e.printStackTrace();
							}
							// It sits outside the try, so the client's connections are released
							// even when reading the reply throws.
							httpclient.getConnectionManager().shutdown();
						}
					};
					// threadFunc is passed first and uiFunc second.
					new MtThread().execute(threadFunc, uiFunc);
				}
				catch (IOException e) 
				{
				}
			}
			// Runs whenever validation passed, even if encoding failed and nothing was sent. Any
			// error while hiding the keyboard is ignored.
			try 
			{
				InputMethodManager imm = (InputMethodManager)
						getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(comment.getWindowToken(), 0);
			} 
			catch (Exception e) 
			{}
		}
	}
	@Override
	public void viewWillDisappear() {}
	/**
	 * Called after a successful send. It empties the three text fields and sets the bar to zero
	 * stars; the watchers see empty text and leave it alone.
	 */
	protected void clearFields()
	{
		EditText name=(EditText)findViewById(R.id.req_billing_name);
		EditText fMail=(EditText)findViewById(R.id.req_billing_e_mail);
		comment=(EditText)findViewById(R.id.req_billing_comment);
		RatingBar ratingbar=(RatingBar)findViewById(R.id.ratingbar);
		name.setText("");
		fMail.setText("");
		comment.setText("");
		ratingbar.setRating(0);
	}
	/**
	 * Checks in a fixed order: network, then name, email and comment present, then email format.
	 * Only the first failing check shows a toast, and it returns true only when all of them pass.
	 */
	private boolean getAndCheckData()
	{
		// The recipient comes from the first mail-data entry, so the list needs at least one
		// entry. An empty address falls back to DOCAppMain.mDefaultMail.
		mRateMail=DOCAppMain.mMailData.get(0).mapprate;
		if(mRateMail.equals(""))
		{
			mToEmail=DOCAppMain.mDefaultMail;
		}
		else 
		{
			mToEmail=mRateMail;
		}
		EditText name=(EditText)findViewById(R.id.req_billing_name);
		EditText fMail=(EditText)findViewById(R.id.req_billing_e_mail);
		comment=(EditText)findViewById(R.id.req_billing_comment);

		mFromName=name.getEditableText().toString();
		mFromEmail=fMail.getEditableText().toString();
		mRateComments=comment.getEditableText().toString();
		Pattern emailPattern =Pattern.compile(".+@.+\\.[a-zA-Z]+");
		Matcher matcherObj = emailPattern.matcher(mFromEmail);
		boolean checkEmail=matcherObj.matches();
		// This local hides the check field; postData stores the returned value there.
		boolean check=false;
		if(!DOCMain.isNetwork)
		{
			Toast.makeText(getContext(), StaticData.billingNoNetwork, Toast.LENGTH_SHORT).show();
		}
		else if(mFromName.equals(""))
		{
			Toast.makeText(getContext(), StaticData.enterName, Toast.LENGTH_SHORT).show();
		}
		else if(mFromEmail.equals(""))
		{
			Toast.makeText(getContext(), StaticData.enterEmail, Toast.LENGTH_SHORT).show();
		}
		else if(mRateComments.equals(""))
		{
			Toast.makeText(getContext(), StaticData.checkBillingComment, Toast.LENGTH_SHORT).show();
		}
		else if(!checkEmail)
		{
			Toast.makeText(getContext(), StaticData.invalidEmailId, Toast.LENGTH_SHORT).show();
		}
		else
		{
			check=true;
		}
		return check;
	}
}
