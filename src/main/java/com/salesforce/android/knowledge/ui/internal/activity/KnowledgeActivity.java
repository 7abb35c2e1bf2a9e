/*
 * Hosts the knowledge screens in one activity whose layout supplies the fragment container. A
 * client is attached after creation through setClient and is held only weakly. Back presses go to
 * that client while it is reachable, and to the default back handling otherwise. start launches
 * the activity without a transition animation.
 */
package com.salesforce.android.knowledge.ui.internal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.salesforce.android.knowledge.ui.R;
import com.salesforce.android.knowledge.ui.internal.client.KnowledgeClient;

import java.lang.ref.WeakReference;

/**
 * Used to host a {@link KnowledgeFragment} showing the screens of the attached
 * {@link KnowledgeClient}.
 *
 * @hide
 */
public class KnowledgeActivity extends AppCompatActivity {
    /**
     * Starts out empty, so getClient returns null until setClient is called; the weak reference
     * keeps this activity from holding the client alive.
     */
    private WeakReference<KnowledgeClient> clientRef = new WeakReference<>(null);

    public static void start(Context context) {
        final Intent intent = new Intent(context, KnowledgeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Nullable
    public KnowledgeClient getClient() {
        return clientRef.get();
    }

    public void setClient(@NonNull KnowledgeClient client) {
        this.clientRef = new WeakReference<>(client);

    }

    @Override
    public void onBackPressed() {
        if (clientRef.get() != null) {
            clientRef.get().handleBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.knowledge_activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the client reference once the activity is destroyed, so later getClient or
        // back-press calls on this instance see null.
        clientRef.clear();
    }
}
