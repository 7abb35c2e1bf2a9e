/*
 * Lists the child entries of one service category, passed in the intent together with its title.
 * Clicking an entry that has children opens another instance of this activity for that entry, so
 * lists can nest to any depth. An entry flagged for the web view opens inside the app, and any
 * other entry opens its link through CommonMethods.openUrl.
 */
package com.alterio.heathrow.service.child

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alterio.heathrow.R
import com.alterio.heathrow.TransitionTimerActivity
import com.alterio.heathrow.intent.WebViewIntent
import com.alterio.heathrow.json.Children
import com.alterio.heathrow.service.AllServicesCategoryFragment
import com.alterio.heathrow.CommonMethods

/**
 * The child categories of one service category: a child with children of its own opens another
 * list, any other child opens its link as the all-services list does.
 */
class ChildServiceCategoryActivity : TransitionTimerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_child_service_category)
        // The extra may be missing; then the adapter gets null.
        val children: ArrayList<Children>? = intent.getParcelableArrayListExtra(AllServicesCategoryFragment.childrenArgKey)
        findViewById<TextView>(R.id.toolbarTitle).text = intent.getStringExtra(AllServicesCategoryFragment.serviceTitleArgKey)
        findViewById<android.view.View>(R.id.toolbarBack).setOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = ChildrenAdapter(children, object : ChildrenAdapter.OnItemClickListener {
            override fun onItemClick(item: Children?) {
                if (item == null) return
                // hasChild is checked first, so an entry with both flags opens a list, and a null
                // flag counts as false.
                if (item.hasChild == true) {
                    // cloneFilter copies the intent's action, data, type, categories and component
                    // but not its extras, so only the new children and title travel on.
                    startActivity(intent.cloneFilter().setClass(this@ChildServiceCategoryActivity, ChildServiceCategoryActivity::class.java)
                        .putParcelableArrayListExtra(AllServicesCategoryFragment.childrenArgKey, item.children)
                        .putExtra(AllServicesCategoryFragment.serviceTitleArgKey, item.title))
                } else if (item.webview == true) {
                    // A null title or URL becomes an empty string, here and for the external link.
                    startActivity(WebViewIntent(this@ChildServiceCategoryActivity, item.title ?: "", item.url ?: "", false))
                } else {
                    CommonMethods.openUrl(item.url ?: "", this@ChildServiceCategoryActivity)
                }
            }
        })
    }
}
