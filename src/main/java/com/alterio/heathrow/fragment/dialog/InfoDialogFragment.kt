/*
 * Shows an info dialog built from the dialog_info layout inside an AlertDialog, with a close image
 * that dismisses it. showDialog() adds the dialog to the given FragmentManager, tagged with the
 * class name.
 */
package com.alterio.heathrow.fragment.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.alterio.heathrow.R

class InfoDialogFragment : AppCompatDialogFragment() {
  private fun onCloseClick(view: View?) {
    dismiss()
  }

  fun showDialog(fragmentManager: FragmentManager) {
    this.show(fragmentManager, InfoDialogFragment::class.java.name)
  }

  override fun onCreateDialog(bundle: Bundle?): Dialog {
    val builder = AlertDialog.Builder(requireContext())
    val inflater = LayoutInflater.from(context)
    // Inflated with no parent because AlertDialog.Builder.setView attaches the view to the dialog.
    val view: View = inflater.inflate(R.layout.dialog_info, null, false)
    val closeDialogImageView =
      view.findViewById<ImageView>(R.id.dialog_info_close)
    closeDialogImageView.setOnClickListener { view: View? -> onCloseClick(view) }
    builder.setView(view)
    val dialog = builder.create()
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // DialogFragment creates the dialog before onCreateView runs, so the dialog is normally
    // present here and its window gets the custom background.
    dialog?.window
      ?.setBackgroundDrawableResource(R.drawable.dialog_info_background)
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  companion object {
    fun newInstance(): InfoDialogFragment {
      return InfoDialogFragment()
    }
  }
}
