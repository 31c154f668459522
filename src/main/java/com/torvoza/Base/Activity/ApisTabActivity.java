/*
 * Host activity for four tabs, each with its own stack of BasicFragment pages in tabFragmentArray,
 * kept index-aligned with the tab views in tabArray. onCreate stores the instance in the static
 * tabActivity, builds four empty stacks, selects tab 0 (which creates LoginFragment as its root)
 * and hides the tab bar. setCurrentIndex creates a tab's root page on its first selection, hides
 * the previous tab's top page, then shows or adds the new tab's top page. The static push and
 * popAndPush helpers and the back key all act on the current tab's stack.
 */
package com.torvoza.Base.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvoza.Account.Fragment.LoginFragment;
import com.torvoza.Base.Fragment.BasicFragment;
import com.cpic.team.basetools.base.BaseActivity;
import com.jingyu.print.R;

import java.util.ArrayList;

public class ApisTabActivity extends BaseActivity {

    // 单例
    public static ApisTabActivity tabActivity;

    // tab数组
    private ArrayList<TextView> tabArray = new ArrayList<>();

    // fragment 二维数组
    private ArrayList<ArrayList<BasicFragment>> tabFragmentArray = new ArrayList<>();

    private LinearLayout tabBar;

    /******************* override ***************************/
    @Override
    protected void loadXml() {

    }

    @Override
    protected void initView() {
    }

    @Override
    protected void registerListener() {

    }

    @Override
    protected void initData() {
        
    }

    @Override
    protected void getIntentData(Bundle savedInstanceState) {
    }

    /******************* override ***************************/

    //****************  单例 *************************//
    public static ApisTabActivity shareInstance() {
        return tabActivity;
    }
    //****************  单例 *************************//

    private int currentIndex= -1;
    /**
     * Time of the last back press on a root page, used for the two-second double-press exit.
     */
    private long backBtnPressTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Assigned before the first page is created in setCurrentIndex(0), so that page can
        // already reach the instance.
        tabActivity = this;
        setContentView(R.layout.activity_apis_tab);

        tabBar = findViewById(R.id.tabBar);

        // 初始化tab和fragment栈
        fragmentInit();

        // 默认第一个选中
        setCurrentIndex(0);

        // 隐藏tabBar
        tabBar.setVisibility(View.GONE);
    }

    public void showDialog()
    {
        dialog.show();
    }

    public void hideDialog()
    {
        dialog.dismiss();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    public void tab1Click(View sender)
    {
        setCurrentIndex(0);
    }

    public void tab2Click(View sender)
    {
        setCurrentIndex(1);
    }

    public void tab3Click(View sender)
    {
        setCurrentIndex(2);
    }

    public void tab4Click(View sender)
    {
        setCurrentIndex(3);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Calling this while currentIndex is still -1, before any tab is selected, makes ArrayList.get
     * throw IndexOutOfBoundsException.
     */
    public ArrayList<BasicFragment> getCurrentFragmentStack() {
        return tabFragmentArray.get(currentIndex);
    }

    public LinearLayout getTabBar() {
        return tabBar;
    }

    public ArrayList<ArrayList<BasicFragment>> getTabFragmentArray() {
        return tabFragmentArray;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    public void setCurrentIndex(int index)
    {
        // Reselecting the current tab does nothing, so its stack and visible page stay untouched.
        if (this.currentIndex != index)
        {
            // 选中状态切换
            for (int i= 0; i< tabArray.size(); i++)
            {
                TextView tab= tabArray.get(i);
                tab.setSelected(index== i);
            }

            // 获取fragment栈
            Fragment selectFragment= null;
            ArrayList<BasicFragment> fragmentStack= tabFragmentArray.get(index);
            // An empty stack means the tab's first visit: a root page is created and recorded,
            // LoginFragment for index 0 and a plain BasicFragment for 1 to 3. An index outside
            // 0..3 fails at tabFragmentArray.get before the switch is reached.
            if (fragmentStack.size() == 0)
            {
                // tab 加载时添加根fragment
                switch (index)
                {
                    case 0:
                        selectFragment= new LoginFragment();
                        fragmentStack.add((BasicFragment)selectFragment);
                        break;

                    case 1:
                        // 页面
                        selectFragment= new BasicFragment();
                        // add to stack
                        fragmentStack.add((BasicFragment)selectFragment);
                        break;

                    case 2:
                        // 页面
                        selectFragment= new BasicFragment();
                        // add to stack
                        fragmentStack.add((BasicFragment)selectFragment);
                        break;

                    case 3:
                        // 页面
                        selectFragment= new BasicFragment();
                        // add to stack
                        fragmentStack.add((BasicFragment)selectFragment);
                        break;
                }
            }
            else {
                // 选中stack中最后一个
                selectFragment= fragmentStack.get(fragmentStack.size() - 1);
            }

            // 隐藏掉上一个页面
            if (currentIndex != -1)
            {
                // currentIndex still holds the previous tab here, so its top page is the one
                // hidden.
                ArrayList<BasicFragment> lastFragmentStack= tabFragmentArray.get(currentIndex);
                Fragment lastFragment= lastFragmentStack.get(lastFragmentStack.size() - 1);
                getSupportFragmentManager().beginTransaction().hide(lastFragment).commit();
            }

            // The fragment manager's list decides between show and add. A root page created just
            // above is not yet attached, so it is added to the fragmentGrounp container. A page
            // seen before is only shown again.
            if (getSupportFragmentManager().getFragments().contains(selectFragment))
                getSupportFragmentManager().beginTransaction().show(selectFragment).commit();
            else
                getSupportFragmentManager().beginTransaction().add(R.id.fragmentGrounp, selectFragment).commit();

            // Updated last, because the hide step above needs the old index.
            currentIndex= index;
        }
    }

    /**
     * Registers the four tab views and four empty stacks in the same order, so index i refers to
     * the same tab in both lists.
     */
    private void fragmentInit()
    {
        // 获取所有按钮
        TextView tab1= findViewById(R.id.tab1);
        tabArray.add(tab1);
        ArrayList<BasicFragment> fragmentStack1= new ArrayList<>();
        tabFragmentArray.add(fragmentStack1);

        TextView tab2= findViewById(R.id.tab2);
        tabArray.add(tab2);
        ArrayList<BasicFragment> fragmentStack2= new ArrayList<>();
        tabFragmentArray.add(fragmentStack2);

        TextView tab3= findViewById(R.id.tab3);
        tabArray.add(tab3);
        ArrayList<BasicFragment> fragmentStack3= new ArrayList<>();
        tabFragmentArray.add(fragmentStack3);

        TextView tab4= findViewById(R.id.tab4);
        tabArray.add(tab4);
        ArrayList<BasicFragment> fragmentStack4= new ArrayList<>();
        tabFragmentArray.add(fragmentStack4);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            ArrayList<BasicFragment> fragmentStack= tabFragmentArray.get(currentIndex);
            // With more than one page on the current tab, the top page pops itself. At a root
            // page, the double-press timer applies.
            if (fragmentStack.size() > 1)
            {
                BasicFragment fragment= fragmentStack.get(fragmentStack.size() - 1);
                fragment.pop();
            }
            else {
                long curTime = System.currentTimeMillis();
                // backBtnPressTime starts at 0, so the first press always shows the toast.
                // Example: a press at 10000 ms stores that time; a second press at 11500 ms gives
                // 1500, which is not over 2000, so the process exits. A second press at 12500 ms
                // gives 2500, which shows the toast again and restarts the window.
                if(curTime - backBtnPressTime > 2000){
                    Toast.makeText(this,"再按一次退出程序",Toast.LENGTH_SHORT).show();
                    backBtnPressTime = curTime;
                    return false;
                }
                System.exit(0);
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void push(BasicFragment fragment, Bundle bundle)
    {
        ArrayList<BasicFragment> stack= ApisTabActivity.shareInstance().getCurrentFragmentStack();
        // The new page is pushed through the top page of the current stack. With an empty stack,
        // nothing happens.
        if (stack.size() > 0) {
            BasicFragment lastFragment = stack.get(stack.size() - 1);
            lastFragment.push(fragment, bundle);
        }

    }// push(BasicFragment fragment, Bundle bundle)

    // 移除当前栈中 target 之上的页面, 然后 push 新页面
    public static void popAndPush(BasicFragment target, BasicFragment newFragment, Bundle bundle)
    {
        ArrayList<BasicFragment> stack= ApisTabActivity.shareInstance().getCurrentFragmentStack();
        ArrayList<BasicFragment> willPopFragmentLabel= new ArrayList<>();
        // Walks down from the top and collects every page above target, stopping at target. Index
        // 0, the root, is never collected. Example: for stack [A, B, C, D] with target B, this
        // collects D and then C. If target is not in the stack, every page except the root is
        // collected.
        for (int index= stack.size() - 1; index > 0; index--)
        {
            if (stack.get(index) == target)
                break;
            // 等待出栈list中添加label
            willPopFragmentLabel.add(stack.get(index));
        }

        FragmentManager manager= ApisTabActivity.shareInstance().getSupportFragmentManager();
        // For each collected page, one back-stack entry is popped and the page is dropped from the
        // tab's list.
        for (BasicFragment fm : willPopFragmentLabel)
        {
            manager.beginTransaction().remove(fm);
            manager.popBackStack();
            stack.remove(fm);
        }
        manager.beginTransaction().commit();


        // 在该目标页面 push 出新页面
        ApisTabActivity.push(newFragment, bundle);
    }
}
