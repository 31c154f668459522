/*
 * Provides a base fragment that wraps each screen's content in a shared navigation bar and keeps a
 * per-tab stack of fragments inside ApisTabActivity. onCreateView inflates the shell once, inserts
 * whatever bindView returns, and wires the left and right bar buttons back into onClick. push and
 * pop change the current tab's list and the fragment back stack together, and onResume reads that
 * list's size to set the back button's visibility. popToFragment unwinds several levels by posting
 * delayed back-key events to the activity.
 */
package com.torvoza.Base.Fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvoza.Base.Activity.ApisTabActivity;
import com.torvoza.Tools.UIHelper;
import com.cpic.team.basetools.utils.ProgressDialogHandle;
import com.jingyu.print.R;

import java.util.ArrayList;

/**
 * Subclasses customise the page by overriding bindView for content and rightBtnClick for the right
 * bar button; the bar views are exposed through getters so subclasses can restyle them.
 */
public class BasicFragment extends Fragment implements View.OnClickListener {
    public static final String DefaultKey = "Fragment Bundle DefaultKey";
    public static final String DefaultStrKey = "Fragment Bundle DefaultStrKey";
    /**
     * Filled from the arguments bundle under DefaultStrKey in onCreate; it stays empty when there
     * are no arguments or the key is absent.
     */
    public String defaultStr = "";
    private View leftBtn;
    private TextView rightBtn;
    private TextView titleLabel;
    private View rootView;
    private FrameLayout navigationBar;
    private ViewGroup container;

    public View getLeftBtn() {
        return leftBtn;
    }

    public void setLeftBtn(View leftBtn) {
        this.leftBtn = leftBtn;
    }

    public TextView getRightBtn() {
        return rightBtn;
    }

    public void setRightBtn(TextView rightBtn) {
        this.rightBtn = rightBtn;
    }

    public void setTitleLabel(TextView titleLabel) {
        this.titleLabel = titleLabel;
    }

    public TextView getTitleLabel() {
        return titleLabel;
    }

    public FrameLayout getNavigationBar() {
        return navigationBar;
    }

    public ViewGroup getContainer() {
        return container;
    }

    // 定制 fragment 页面显示
    public View bindView() {
        return null;
    }

    protected Dialog dialog;

    /**
     * Only stopProgress reads or clears this; no code here assigns it a dialog.
     */
    private Dialog progressdialog = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            defaultStr = bundle.getString(DefaultStrKey, "");
            if (defaultStr.length() > 0) {

            }
        }
        dialog = ProgressDialogHandle.getProgressDialog(getContext(), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated shell is cached in rootView, so on later calls, such as when the fragment
        // returns from the back stack, the same views are returned and bindView is not called
        // again.
        if (rootView == null) {
            this.container = container;
            rootView = inflater.inflate(R.layout.fragment_basic, container, false);
            leftBtn = rootView.findViewById(R.id.leftBtn);
            titleLabel = rootView.findViewById(R.id.titleLabel);
            rightBtn = rootView.findViewById(R.id.rightBtn);
            navigationBar = rootView.findViewById(R.id.navigationBar);
            // bindView's result is added into the viewPart frame; a null result leaves the content
            // area empty while the navigation bar is still shown.
            View view = bindView();
            if (view != null) {
                FrameLayout layout = rootView.findViewById(R.id.viewPart);
                layout.addView(view);
            }

            leftBtn.setOnClickListener(this);
            rightBtn.setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void onClick(View view) {
        UIHelper.hideKeyboard(getActivity());
        // The keyboard is hidden before either button's action, so the input focus does not carry
        // over to the next or previous screen.
        if (view == leftBtn) {
            pop();
        } else if (view == rightBtn) {
            rightBtnClick();
        }
    }

    public void stopProgress() {
        if (progressdialog != null && progressdialog.isShowing()) {
            progressdialog.dismiss();
        }
        progressdialog = null;
    }

    public void startProgress(String title, int milliSec) {
    }

    public void rightBtnClick() {
    }

    @Override
    public void onResume() {
        super.onResume();

        toolBarCategory();
    }

    public View layoutView(int layoutId) {
        // Inflated with a null parent, so any layout params on the root element of layoutId are
        // not applied until a caller adds the view to a container.
        return LayoutInflater.from(getContext()).inflate(layoutId, null);
    }

    public void setNavigationBarVisible(int visiable) {
        navigationBar.setVisibility(visiable);
    }

    @SuppressLint("ResourceType")
    public void push(BasicFragment fragment) {
        push(fragment, null);
    }

    @SuppressLint("ResourceType")
    public void push(BasicFragment fragment, Bundle bundle) {
        // The fragment is appended to the current tab's list before the transaction, and that list
        // size is what toolBarCategory uses to decide whether a back button is shown.
        ApisTabActivity activity = ApisTabActivity.shareInstance();
        int currentIndex = activity.getCurrentIndex();
        ArrayList<BasicFragment> fragmentArrayList = activity.getTabFragmentArray().get(currentIndex);
        fragmentArrayList.add(fragment);
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        // addToBackStack pairs each push with one back-stack entry, which is what the later
        // popBackStack in pop undoes; the fragment replaces whatever is in fragmentGrounp.
        getFragmentManager().beginTransaction()
                .addToBackStack(null)
                .setCustomAnimations(R.transition.fragment_push_animation, 0, 0, R.transition.fragment_pop_animation)
                .replace(R.id.fragmentGrounp, fragment)
                .commit();
    }

    //  点左边按钮，不销毁最后一个对象
    public void pop() {
        ApisTabActivity activity = ApisTabActivity.shareInstance();
        int currentIndex = activity.getCurrentIndex();
        ArrayList<BasicFragment> fragmentArrayList = activity.getTabFragmentArray().get(currentIndex);
        // With one fragment left, which is the tab's root, nothing happens, so the left button can
        // never empty a tab.
        if (fragmentArrayList.size() > 1) {
            fragmentArrayList.remove(this);
            getFragmentManager().popBackStack();
        }
    }

    public static void popToFragment(BasicFragment fragment) {
        if (fragment == null) { return; }
        // Example: a stack of 4 with the target at index 1 gives popCount 4 - 1 - 1 = 2, so
        // back-key events are posted at 20 ms and 10 ms. If the fragment is not in the stack,
        // indexOf returns -1 and popCount equals the stack size.
        ArrayList<BasicFragment> arrayList = ApisTabActivity.shareInstance().getCurrentFragmentStack();
        int size = arrayList.size();
        int position = arrayList.indexOf(fragment);
        int popCount = size - position - 1; // 应该pop次数数量
        if (popCount <= 0) { return; }
        for (int popIndex = popCount; popIndex > 0; popIndex--) {
            final int finalPopIndex = popIndex;
            // Each back press is posted on its own delay 10 ms apart rather than in one loop, so
            // every pop is handled as a separate main-thread message.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ApisTabActivity.shareInstance().onKeyDown(KeyEvent.KEYCODE_BACK, null);
                }
            }, finalPopIndex * 10);
        }
    }

    private void toolBarCategory() {
        ApisTabActivity activity = ApisTabActivity.shareInstance();
        int currentIndex = activity.getCurrentIndex();
        ArrayList<BasicFragment> fragmentArrayList = activity.getTabFragmentArray().get(currentIndex);

        // The left button is INVISIBLE rather than GONE on a root screen, so the title keeps its
        // position; the tab bar is hidden in both branches.
        if (fragmentArrayList.size() > 1) {
            leftBtn.setVisibility(View.VISIBLE);
            activity.getTabBar().setVisibility(View.GONE);
        } else {
            leftBtn.setVisibility(View.INVISIBLE);
            activity.getTabBar().setVisibility(View.GONE);
        }
        System.out.println("fragmentArrayList" + fragmentArrayList.size());
    }


}
