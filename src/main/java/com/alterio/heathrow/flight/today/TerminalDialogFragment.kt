/*
 * Shows a single-choice list of terminals in an AlertDialog and passes the picked one to a
 * listener. onCreate builds two lists that line up by position: display names and numeric ids.
 * Both start with an "all terminals" row whose id is -1, followed by each open active terminal.
 * onCreate also works out which row to pre-check from the preselected code. The inner adapter
 * feeds the names to the dialog, and a tap sends the row's id as text (or null for row 0) and its
 * name to the listener before closing.
 */
package com.alterio.heathrow.flight.today

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.alterio.heathrow.R
import com.alterio.heathrow.json.ActiveTerminalsModelRequest

/**
 * Terminal dialog fragment to show a terminal dialog.
 */
class TerminalDialogFragment(
    private val mPreselectedCode: String? = null, private val mTerminalClickListener: OnTerminalClickListener? = null,
    private val mActiveTerminalList: ArrayList<ActiveTerminalsModelRequest> = ArrayList()
) :
    DialogFragment() {

    /**
     * Row checked when the dialog opens; it is -1 when the preselected code is not among the ids,
     * which leaves no row checked.
     */
    private var mClickedPos = 0
    /**
     * Display names read by the adapter by position; index i here pairs with index i of mIdList.
     */
    private var mTerminalList: ArrayList<String>? = ArrayList()
    /**
     * Numeric terminal ids in row order, with -1 for the all-terminals row.
     */
    private var mIdList: ArrayList<Int>? = ArrayList()

    /**
     * Interface to handle the terminal click event.
     */
    interface OnTerminalClickListener {
        /**
         * CallBack method to get terminal code and name
         * @param terminalCode code for the selected terminal.
         * @param terminalName name for the selected terminal.
         */
        fun onTerminalClick(terminalCode: String?, terminalName: String)
    }

    inner class TerminalAdapter(val context: Context) : BaseAdapter() {
        override fun getItem(position: Int): String {
            return mTerminalList!![position]
        }

        override fun getItemId(position: Int): Long {
            // Falls back to 0 once onDestroy has cleared the id list.
            return mIdList?.get(position)?.toLong() ?: 0L
        }

        override fun getCount(): Int {
            return mTerminalList!!.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // Reuses the recycled row when one is given, otherwise inflates the row layout, whose
            // root is a TextView.
            val view = convertView as TextView? ?: LayoutInflater.from(context)
                .inflate(R.layout.terminal_item, parent, false) as TextView
            view.text = mTerminalList!![position]
            return view
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the fragment manager without its listener and terminals: it closes, and the
        // picker is opened again from the screen.
        if (mTerminalClickListener == null) dismiss()
        mTerminalList?.add(getString(R.string.title_all_terminals))
        mIdList?.add(-1) // for all terminal set the id to -1
        var index = 0
        if (mActiveTerminalList.isNotEmpty()) {
            if (mTerminalList?.isNotEmpty() == true) {
                if (mIdList?.isNotEmpty() == true) {
                    for (activeTerminal in mActiveTerminalList) {
                        // Only terminals whose open flag is true are listed; a null flag is
                        // skipped like a closed one.
                        activeTerminal.getmOpen()?.let {
                            if (it) {
                                activeTerminal.getmName()?.let { itName ->
                                    mTerminalList?.add(itName)
                                }
                                activeTerminal.getmCode()?.let {
                                    // The id is the code minus its first character, parsed as an
                                    // Int: "A12" gives 12, and a remainder that is not a number
                                    // throws NumberFormatException.
                                    mIdList?.add(it.substring(1, activeTerminal.getmCode()!!.length).toInt())
                                }
                            }
                        }
                    }
                }
            }
        }
        mPreselectedCode?.let {
            // The preselected code must be a plain integer string; "5" checks the row whose id is
            // 5, and a non-numeric code throws here.
            index = mIdList!!.indexOf(it.toInt())
        }
        mClickedPos = index
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val adapter = TerminalAdapter(requireContext())
        // Passing mClickedPos makes the list open with that row checked.
        builder.setSingleChoiceItems(adapter, mClickedPos) { dialog, which ->
            onTerminalItemSelected(dialog, which)
        }
        return builder.create()
    }

    private fun onTerminalItemSelected(dialog: DialogInterface, which: Int) {
        val alertDialog = dialog as AlertDialog
        val listView = alertDialog.listView
        // Moves the check mark from the initially checked row to the tapped one.
        listView.setItemChecked(mClickedPos, false)
        listView.setItemChecked(which, true)
        var code: String? = null
        // Row 0 (id -1) sends a null code; any other row sends its id as text, so id 5 becomes
        // "5".
        val isAllTerminal = mIdList?.get(which) == -1
        if (!isAllTerminal) {
            code = mIdList?.get(which).toString()
        }
        mTerminalClickListener?.onTerminalClick(code, mTerminalList?.get(which)!!)
        dialog.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops both lists; the adapter reads them with !!, so it must not run after this.
        mTerminalList = null
        mIdList = null
    }

    companion object {
        private const val TAG = "TerminalDialogFragment"
        fun show(
            fragmentManager: FragmentManager, preselectedCode: String?,
            onTerminalClickListener: OnTerminalClickListener,
            activeTerminalList: ArrayList<ActiveTerminalsModelRequest>,
        ) {
            // Looks for a dialog already attached under the same tag, so repeated calls do not
            // stack several pickers.
            val fragment = fragmentManager.findFragmentByTag(TAG)
            if (fragment == null) {
                TerminalDialogFragment(preselectedCode, onTerminalClickListener, activeTerminalList).show(
                    fragmentManager,
                    TAG
                )
            }
        }
    }
}
