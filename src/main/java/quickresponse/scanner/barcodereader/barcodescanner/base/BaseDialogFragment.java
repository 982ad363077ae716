/*
 * Base dialog that shows and dismisses without throwing on state loss, and sizes its window on
 * every start. onStart picks the width in this order: dialogWidth -1 gives full width, any other
 * value gives 83% of the screen width in dp capped at 400 dp, and a positive widthPercent then
 * overrides either with a share of the screen width in pixels. Errors while sizing are printed and
 * sent to analytics instead of being thrown.
 */
package quickresponse.scanner.barcodereader.barcodescanner.base;

import android.app.Dialog;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import quickresponse.scanner.barcodereader.barcodescanner.util.DisplayUtils;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Only -1 is tested. Any other value, including the default 0, uses the computed 83% width
     * rather than this number.
     */
    public int dialogWidth = 0;
    /**
     * A value of 0 or below keeps whatever width the dialogWidth step set.
     */
    public int widthPercent = 0;

    public void setWidthPercent(int percentage) {
        widthPercent = percentage;
    }

    /**
     * Tags the dialog with the class's simple name. If show throws, it falls back to adding the
     * fragment through a transaction committed with state loss, and a second failure is swallowed.
     */
    public void showSafely(FragmentManager supportFragmentManager) {
        try {
            show(supportFragmentManager, getClass().getSimpleName());
        } catch (Exception e) {
            e.toString();
            try {
                FragmentTransaction ft = supportFragmentManager.beginTransaction();
                ft.add(this, getClass().getSimpleName());
                ft.commitAllowingStateLoss();
            } catch (Exception e1) {
                e.toString();
            }
        }
    }

    public void dismissSafely() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.toString();
            e.printStackTrace();
        }
    }

    public void setDialogWidth(int width) {
        dialogWidth = width;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            Dialog dialog;
            if ((dialog = getDialog()) != null && dialog.getWindow() != null) {
                // A 360 dp wide screen gives 298.8, cast to 298 dp. A 600 dp screen gives 498,
                // which is capped at 400 dp.
                double widthDp = DisplayUtils.getScreenWidthDp(getActivity()) * 0.83;
                double maxWidth = 400;
                int width = (int) widthDp;
                if (widthDp > maxWidth) width = (int) maxWidth;
                if (-1 == dialogWidth) {
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    dialog.getWindow().setLayout(DisplayUtils.dpToPx(getActivity(),width), ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                if (widthPercent > 0) {
                    if (requireContext() != null) {
                        int realScreenWidth = DisplayUtils.getScreenWidth(requireContext());
                        // With widthPercent 90 on a 1080 px wide screen, the width is 0.9 × 1080 =
                        // 972 px.
                        dialog.getWindow().setLayout((int) (((double) widthPercent / 100) * realScreenWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
                // Runs after every width branch, so the window never draws its own background
                // behind the content view.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsEvents.logExceptionMessage(getActivity(), getClass().getSimpleName() + " " + e.toString());
        }
    }
}
