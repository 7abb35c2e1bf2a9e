/*
 * Collects first name, last name, email and password for a rewards sign-up and hands the result to
 * the hosting activity. Text watchers re-check after each edit that all four fields are non-empty
 * and enable the terms button only then. Clicking that button validates every field and, if all
 * pass, builds a Customer inside an Enroll and passes it to the host's RewardSignUpCallback. The
 * host must implement that callback, as onAttach casts the context to it. Analytics records step 2
 * when the view is built and step 3 on a valid submit.
 */
package com.alterio.heathrow.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alterio.heathrow.R;
import com.alterio.heathrow.intent.reward.RewardRegisterPhysicalCardIntent;
import com.alterio.heathrow.json.Customer;
import com.alterio.heathrow.json.Enroll;
import com.alterio.heathrow.util.AdobeAnalyticsGateway;
import com.alterio.heathrow.util.KeyboardUtil;
import com.alterio.heathrow.util.SimpleTextWatcher;
import com.alterio.heathrow.view.MatchingEditText;
import com.google.android.material.textfield.TextInputLayout;

public class RewardSignUpFormFragment extends Fragment {

	private MatchingEditText emailEditText;
	/**
	 * Implemented by the host activity; this fragment only calls onEnrollSubmitted.
	 */
	public interface RewardSignUpCallback {
		void onEnrollSubmitted(Enroll enroll);
		void setSubmitEnabled(boolean isEnabled);}
	/**
	 * Attached to email, first name and last name; the password field has its own watcher doing
	 * the same check.
	 */
	private class FormTextWatcher extends SimpleTextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (termsButton != null) {
				termsButton.setEnabled(areAllFieldsFilled());
			}
		}
	}

	/**
	 * Checks length only, so a field holding just spaces counts as filled; full checks happen in
	 * validateAndSubmit.
	 */
	private boolean areAllFieldsFilled() {
		return firstNameEditText.getText().length() > 0
				&& lastNameEditText.getText().length() > 0
				&& emailEditText.getText().length() > 0
				&& passwordEditText.getText().length() > 0;
	}

	private RewardSignUpCallback callback;
	private MatchingEditText firstNameEditText;
	private MatchingEditText lastNameEditText;
	private MatchingEditText passwordEditText;
	private View termsButton;

	private void onSubmitClicked(View view) {
		validateAndSubmit(firstNameEditText, lastNameEditText, emailEditText, passwordEditText);
	}
	private void onRegisterCardClicked(View view) {
		startActivity(new RewardRegisterPhysicalCardIntent(getActivity()));
		AdobeAnalyticsGateway.INSTANCE.track("heathrowrewards:joinheathrowrewards:registerexistingcard", null);
	}

	private void validateAndSubmit(MatchingEditText firstName, MatchingEditText lastName, MatchingEditText email, MatchingEditText password) {

		// Each isValid result is stored before the combined test, so every field is validated even
		// when an earlier one fails, which && alone would skip.
		boolean emailValid, passwordValid, firstNameValid, lastNameValid;
		emailValid = email.isValid();
		passwordValid = password.isValid();
		firstNameValid = firstName.isValid();
		lastNameValid = lastName.isValid();
		if (emailValid && passwordValid && firstNameValid && lastNameValid) {

			Customer customer = new Customer();
			Enroll enroll = new Enroll();
			customer.firstName = firstName.getText().toString();
			customer.lastName = lastName.getText().toString();
			// The email doubles as both username and login.
			customer.setUsername(email.getText().toString());
			customer.setLogin(email.getText().toString());
			enroll.setCustomer(customer);
			enroll.setPassword(password.getText().toString());

			// Hides the keyboard from whichever view holds focus; if nothing has focus, nothing is
			// hidden.
			View view = getActivity().getCurrentFocus();
			if (view != null) {
				KeyboardUtil.INSTANCE.hideKeyboard(view);
			}
			callback.onEnrollSubmitted(enroll);
			AdobeAnalyticsGateway.trackEvent("heathrowrewards:joinheathrowrewards", "signup.step", "3");
		}

	}

	/**
	 * Throws ClassCastException if the host does not implement RewardSignUpCallback.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		callback = (RewardSignUpCallback) context;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.fragment_reward_sign_up_form, container, false);

		termsButton = rootView.findViewById(R.id.btn_goto_terms);
		View registerCardText = rootView.findViewById(R.id.text_register_physical_card);
		emailEditText = rootView.findViewById(R.id.edittext_email);
		firstNameEditText = rootView.findViewById(R.id.firstname_edittext);
		lastNameEditText = rootView.findViewById(R.id.lastname_edittext);
		passwordEditText = rootView.findViewById(R.id.password_edittext);
		final TextInputLayout passwordInputLayout = rootView.findViewById(R.id.password_input_layout);

		// Masks the password characters by default; the toggle set up below can reveal them.
		passwordEditText.setTransformationMethod(new PasswordTransformationMethod());
		emailEditText.addTextChangedListener(new FormTextWatcher());
		firstNameEditText.addTextChangedListener(new FormTextWatcher());
		lastNameEditText.addTextChangedListener(new FormTextWatcher());

		// Besides refreshing the button state, shows the visibility toggle only while the password
		// has text.
		passwordEditText.addTextChangedListener(new SimpleTextWatcher() {
			@Override public void afterTextChanged(final Editable s) {
				super.afterTextChanged(s);
				if (termsButton != null) {
					termsButton.setEnabled(areAllFieldsFilled());
				}

				// While detached, changes made by the layout updates below do not call this
				// watcher again; it is re-added at the end.
				passwordEditText.removeTextChangedListener(this);

				if(TextUtils.isEmpty(s.toString()) || (s.toString().length() <= 0)){
					passwordInputLayout.setPasswordVisibilityToggleEnabled(false);
				}else{
					passwordInputLayout.setPasswordVisibilityToggleEnabled(true);
					passwordInputLayout.setPasswordVisibilityToggleDrawable(R.drawable.password_toggle_drawable_selector_sign_up);
				}
				passwordEditText.addTextChangedListener(this);
			}
		});

		// The terms button is the submit trigger.
		termsButton.setOnClickListener(this::onSubmitClicked);
		registerCardText.setOnClickListener(this::onRegisterCardClicked);

		// Logged each time the view is created, so recreating the view logs step 2 again.
		AdobeAnalyticsGateway.trackEvent("heathrowrewards:joinheathrowrewards", "signup.step", "2");

		return rootView;
	}
}
