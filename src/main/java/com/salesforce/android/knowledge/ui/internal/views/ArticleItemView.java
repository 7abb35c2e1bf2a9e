/*
 * Article row view that fills its optional title, excerpt and image children and flashes its
 * background when clicked. bind sets the summary at once. After the title's first layout, it trims
 * the excerpt so the title and excerpt share a budget of three lines. setOnClickListener wraps the
 * given listener in ClickFlashListener, so the flash also plays when the listener is null.
 */
package com.salesforce.android.knowledge.ui.internal.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.ui.ArticleResources;
import com.salesforce.android.knowledge.ui.internal.util.ClickFlashListener;

import com.salesforce.android.knowledge.core.model.Article;

public class ArticleItemView extends RelativeLayout {

  private static final int MAX_LINES = 3;

  public ArticleItemView(Context context) {
    super(context);
  }

  public ArticleItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void bind(@NonNull final Article article, @Nullable final Drawable image) {
    final TextView titleView = ViewUtils.findView(this, ArticleResources.Ids.TITLE);
    final TextView excerptView = ViewUtils.findView(this, ArticleResources.Ids.EXCERPT);
    final ImageView imageView = ViewUtils.findView(this, ArticleResources.Ids.IMAGE);

    if (titleView != null) {
      titleView.setText(article.getTitle());
      titleView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                   int oldRight, int oldBottom) {
          if (excerptView != null) {
            // Example: a two-line title leaves one excerpt line. A title of three or more lines
            // still leaves the excerpt at least one line.
            int excerptMaxLines = Math.max(1, MAX_LINES - titleView.getLineCount());
            excerptView.setMaxLines(excerptMaxLines);
            excerptView.setText(article.getSummary());
          }
          // Removing itself limits the trim to the first layout change after this listener is
          // added.
          titleView.removeOnLayoutChangeListener(this);
        }
      });
    }
    if (excerptView != null) {
      excerptView.setText(article.getSummary());
    }
    if (imageView != null) {
      // A null image hides the view so it takes no layout space.
      imageView.setVisibility(image == null ? GONE : VISIBLE);
      imageView.setImageDrawable(image);
    }
  }

  @Override
  public void setOnClickListener(View.OnClickListener onClickListener) {
    super.setOnClickListener(ClickFlashListener.create(getContext(), onClickListener));
  }
}
