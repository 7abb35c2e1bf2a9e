/*
 * Builds the live chat tile for a connection screen. When the base class asks for the live chat
 * view, this class inflates the tile layout, keeps references to three of its views and appends
 * the tile to the given parent. onDestroy drops those references before the base teardown runs.
 */
package com.alterio.heathrow.doortogate.connection.internalcard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alterio.heathrow.R;
import com.alterio.heathrow.doortogate.connection.BaseConnectionTileHandler;

public final class ConnectionLiveChatTileHandler extends BaseConnectionTileHandler {

    private RelativeLayout liveChatMainLayout;
    private TextView chatWithUsText, liveChatText;

    private void bindViews(View view) {

        // Each lookup tolerates a null inflated view by leaving the field null instead of
        // throwing.
        liveChatMainLayout = view == null ? null : view.findViewById(R.id.rlLiveChatMain);
        chatWithUsText = view == null ? null : view.findViewById(R.id.tvChatWithUs);
        liveChatText = view == null ? null : view.findViewById(R.id.tvLiveChat);

    }

    @Override
    protected void addLiveChatView(LinearLayout llParent) {
        super.addLiveChatView(llParent);

        View mainView = inflateView(R.layout.view_door_to_gate_dept_live_chat);

        bindViews(mainView);

        if (llParent != null) {
            llParent.addView(mainView);
        }
    }

    @Override
    public void onDestroy() {
        liveChatMainLayout = null;
        chatWithUsText = null;
        liveChatText = null;

        super.onDestroy();
    }

    protected ConnectionLiveChatTileHandler() {
        super(null, null);
    }
}
