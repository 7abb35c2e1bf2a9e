/*
 * Shows the contact fragment in the fragment container. It is created from the intent's title and
 * contact list only when no fragment with that tag survives a configuration change.
 */
package com.alterio.heathrow;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alterio.heathrow.fragment.ContactFragment;
import com.alterio.heathrow.intent.ContactIntent;

import java.util.ArrayList;

public class ContactListActivity extends HeathrowFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact);

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ContactFragment.TAG);

        if (fragment == null) {
            ContactIntent contactIntent = new ContactIntent(getIntent());
            // The raw ArrayList cast requires getContactList to return an ArrayList at runtime, or
            // it throws ClassCastException.
            fragment = ContactFragment.newInstance(contactIntent.getTitle(), (ArrayList) contactIntent.getContactList());
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.fragment_container, fragment, ContactFragment.TAG);
        fragmentTransaction.commit();
        getSupportFragmentManager().executePendingTransactions();
    }
}
