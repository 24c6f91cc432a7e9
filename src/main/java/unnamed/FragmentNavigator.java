/*
 * Single shared navigator that stacks fragments in the activity content view and mirrors the
 * FragmentManager back stack with its own stack of tags. Each tag is the class name, an '@' and
 * the instance hash code. startFragment adds a fragment, records it and pauses the others; goBack
 * and forceBack pop both stacks and resume the new top; switchToIntents rebuilds the screen from a
 * list of intents, keeping or dropping the existing fragments. attach must be called before any
 * navigation. records is meant to move in step with backStack, because each pop removes the last
 * record.
 */
package unnamed;

import com.obrano.trip.R;

import android.support.v4.app.FragmentManager;

import android.support.v4.app.FragmentTransaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

/**
 * Fragment一体化导航器
 */
public class FragmentNavigator implements Constants {

    private static final String TAG = "FragmentManager";

    /**
     * Written into extras by switchToIntents; isSwitchAllowed turns it into a record's
     * keepOnSwitch flag.
     */
    private static final String ALLOWED_SWITCH_KEY = "allowed_switch";

    private static volatile FragmentNavigator instance;

    private FragmentManager fragmentManager;

    private Context context;

    private long lastSwitchTime;

    private List<Intent> pendingIntents = null;
    /**
     * Set by switchToIntents so that the next startFragment skips the delay check; startFragment
     * clears it again.
     */
    private volatile boolean hasSwitched = false;

    private FragmentNavigator() {
    }

    public static FragmentNavigator getInstance() {
        if (instance == null) {
            synchronized (FragmentNavigator.class) {
                if (instance == null) {
                    instance = new FragmentNavigator();
                }
            }
        }
        return instance;
    }

    public void attach(FragmentManager fragmentManager, Context context) {
        this.fragmentManager = fragmentManager;
        this.context = context;
    }

    /**
     * Tags in display order, newest on top; getCurrentFragment reads the top.
     */
    private final Stack<String> backStack = new Stack<>();

    private final Stack<String> savedStack = new Stack<>();

    /**
     * One record per startFragment call, in start order; popFragment removes the last one.
     */
    private final List<FragmentRecord> records = new ArrayList<>();

    private String findTagByClassName(String name) {
        // Returns the tag of the earliest matching record, so with two instances of one class the
        // older one is found; returns null when none matches.
        for (int i = 0; i < records.size(); i++) {
            if (TextUtils.equals(records.get(i).className, name))
                return records.get(i).tag;
        }
        return null;
    }

    private boolean isKeepAlive(Fragment fragment) {
        boolean result = false;
        String name = fragment.getClass().getName();
        for (int i = 0; i < records.size(); i++) {
            if (TextUtils.equals(records.get(i).className, name)) {
                // Needs both the record's flag from the starting intent and the fragment's own
                // shouldKeepOnSwitch, so fragments that are not BaseFragment are never kept. Only
                // the first record for the class is read.
                result = records.get(i).keepOnSwitch && fragment instanceof BaseFragment
                        && ((BaseFragment) fragment).shouldKeepOnSwitch();
                return result;
            }
        }
        return false;
    }

    /**
     * Drops every tag whose class part is the class name. i-- rechecks the element shifted into
     * the removed slot.
     */
    private void removeStackEntries(String name) {
        for (int i = 0; i < backStack.size(); i++) {
            // The '@' stops one class name from matching a longer one it prefixes, for example
            // a.Foo against a.FooBar@12.
            if (backStack.get(i).startsWith(name + "@")) {
                backStack.remove(i--);
            }
        }
    }

    public boolean switchToIntents(List<Intent> intents) {
        if (intents == null)
            return false;
        pendingIntents = intents;
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            // 如果栈少于一个，说明已经清空了，不需要再次出栈
            if (fragments.size() > 0) {
                // Clears every FragmentManager back stack entry in one call, so the loop below
                // only has to choose between removing and hiding each fragment.
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment != null) {
                    // 判断fragment是否需要保留，不需要保留的移除，否则隐藏
                    if (!isKeepAlive(fragment)) {
                        fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                        // All tags of the removed fragment's class leave backStack too.
                        removeStackEntries(fragment.getClass().getName());
                    } else {
                        fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
                    }
                }
            }
        }

        Fragment resumed = null;
        for (int i = 0; i < intents.size(); i++) {
            // Each intent needs an explicit component, such as IntentBuilderImpl creates; the tag
            // comes from the earliest record of that class.
            String tag = findTagByClassName(intents.get(i).getComponent().getClassName());
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment == null) {
                Bundle extras = intents.get(i).getExtras();
                if (extras == null) {
                    extras = new Bundle();
                }
                // New fragments get no animation, the allowed-switch flag and a visible footer;
                // with delay 0 the throttle in startFragment lets the call through.
                extras.putBoolean(ANIMATION_ENABLED_KEY, false);
                extras.putBoolean(ALLOWED_SWITCH_KEY, true);
                extras.putBoolean(HIDE_FOOTER_KEY, false);
                intents.get(i).putExtras(extras);
                startFragment(intents.get(i), 0);
            } else {
                // A reused fragment moves to the top of backStack, is shown and gets onResume
                // called directly, because showing a hidden fragment does not resume it.
                backStack.remove(tag);
                backStack.push(tag);
                fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
                fragment.onResume();
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).onShownByNavigator();
                }
                // The last reused fragment is the one left running when pauseOthers pauses the
                // rest.
                resumed = fragment;
            }
        }
        hasSwitched = true;
        if (resumed != null) {
            pauseOthers(resumed);
        }
        return true;
    }

    public List<Intent> getPendingIntents() {
        return pendingIntents;
    }

    private boolean isSwitchAllowed(Intent intent) {
        return intent.getExtras() != null && intent.getExtras().getBoolean(ALLOWED_SWITCH_KEY);
    }

    public boolean startFragment(Intent intent, long delayMS) {
        // Throttle example: with delayMS 500 and a previous start 200 ms ago, 200 < 500 and the
        // call returns false, unless switchToIntents ran in between.
        if (System.currentTimeMillis() - lastSwitchTime < delayMS
                && !hasSwitched) {
            return false;
        }

        // 隐藏其他fragment，覆盖当前模式
        boolean hideOthers = false;
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                hideOthers = extras.getBoolean(ONLY_HIDE_OTHERS_KEY, false);
            }
        }
        if (hideOthers) {
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null) {
                Fragment fragment;
                for (int i = 0; i < fragments.size(); i++) {
                    fragment = fragments.get(i);
                    if (fragment != null) {
                        fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
                    }
                }
            }
        }

        lastSwitchTime = System.currentTimeMillis();
        String className = intent.getComponent().getClassName();
        // intent must be non-null and explicit here; the null check above only protects the extras
        // lookup.
        Fragment to = Fragment.instantiate(context, className);
        // A tag looks like a.MapFragment@1a2b, so two instances of one class get different tags;
        // isInStack and removeStackEntries use the part before '@'.
        FragmentRecord record = new FragmentRecord(className, className + "@" + to.hashCode(),
                isSwitchAllowed(intent));
        to.setArguments(intent.getExtras());
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Animation defaults to on when there are no extras or the extras lack the key.
        boolean isAnimated = intent.getExtras() != null ?
                intent.getExtras().getBoolean(ANIMATION_ENABLED_KEY, true) : true; //默认应该是显示动画的

        // Only animated or hide-others starts get a FragmentManager back stack entry; a start with
        // neither adds nothing to the count that popFragment checks.
        if (isAnimated) {
            if (to instanceof BaseFragment) {
                BaseFragment baseFragment = (BaseFragment) to;
                transaction.setCustomAnimations(baseFragment.getEnterAnimation(), baseFragment.getExitAnimation(), baseFragment.getPopEnterAnimation(), baseFragment.getPopExitAnimation());
            }
            transaction.addToBackStack(null);
        }
        else if(hideOthers){
            transaction.addToBackStack(null);
        }
        // Fragments are added on top of each other in the activity content view, which is why
        // BaseFragment makes its root view clickable.
        transaction.add(android.R.id.content, to, record.tag);
        // Removing before pushing keeps a tag from appearing twice.
        backStack.remove(record.tag);
        backStack.push(record.tag);
        transaction.commitAllowingStateLoss();
        records.add(record);
        // Other visible fragments get onPause called directly, which in BaseFragment reports
        // BACKGROUND to its listeners.
        pauseOthers(to);
        hasSwitched = false;
        return true;
    }

    private void pauseOthers(Fragment resumed) {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment != null && fragment != resumed && fragment.isVisible()) {
                    fragment.onPause();
                }
            }
        }
    }

    /**
     * goBack passes detect true and so never reads isBackBlocked; forceBack passes false and does.
     */
    public boolean goBack() {
        return popFragment(true);
    }

    public boolean forceBack() {
        return popFragment(false);
    }

    private boolean popFragment(boolean detect) {
        int stackCount = fragmentManager.getBackStackEntryCount();
        // When the FragmentManager back stack is empty nothing is popped and the method returns
        // false.
        boolean backEnabled = stackCount > 0;
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            Logger.e("back(), fragments: " + Arrays.toString(fragments.toArray()));
        }
        if (backEnabled) {
            if (backStack.isEmpty()) {
                return false;
            }
            String top = backStack.peek();
            // The top tag must belong to a BaseFragment, since the result is cast.
            BaseFragment from = (BaseFragment) fragmentManager.findFragmentByTag(top);
            boolean hideOthers = false;
            if (from != null) {
                if (!detect && from.isBackBlocked()) {
                    return false;
                }
                if (from.getArguments() != null) {
                    hideOthers = from.getArguments().getBoolean(ONLY_HIDE_OTHERS_KEY);
                }
            }
            //先弹出
            fragmentManager.popBackStack();
            // Walks backStack from the top, which still holds the popped tag at this point. It
            // shows each fragment it finds and stops after the first keep-alive one, so fragments
            // hidden by a hide-others start become visible again.
            if(hideOthers){
                for (int i = backStack.size() - 1; i >= 0; i--) {
                    String tag = backStack.get(i);
                    BaseFragment to = (BaseFragment) fragmentManager.findFragmentByTag(tag);
                    if (to != null) {
                        if (isKeepAlive(to)) {
                            fragmentManager.beginTransaction().show(to).commitAllowingStateLoss();
                            break;
                        }else {
                            fragmentManager.beginTransaction().show(to).commitAllowingStateLoss();
                        }
                    }
                }
            }


            // Inside backEnabled this always holds: the tag and the newest record are dropped, and
            // the new top is resumed by a direct onResume call.
            if(stackCount >= 1) {
                backStack.pop();
                removeLastRecord();
                if (!backStack.isEmpty()) {
                    String tag = backStack.peek();
                    fragmentManager.findFragmentByTag(tag).onResume();
                }
            }
        }
        return backEnabled;
    }

    public Fragment getCurrentFragment() {
        if (backStack.isEmpty()) {
            return null;
        }
        String tag = backStack.peek();
        return fragmentManager.findFragmentByTag(tag);
    }

    public boolean isInStack(Class<?> clazz) {
        for (int i = backStack.size() - 1; i >= 0; i--) {
            // Compares the class part before '@', searching from the top.
            String temp = backStack.get(i).split("@")[0];
            if (TextUtils.equals(temp, clazz.getName()))
                return true;
        }
        return false;
    }

    public void saveStack() {
        savedStack.clear();
        // Iterating a Stack goes from bottom to top, so savedStack keeps the same order as
        // backStack.
        for (String tag : backStack) {
            savedStack.push(tag);
        }
    }

    public void restoreStack() {
        if (savedStack.size() == 0)
            return;
        // From the top down, each tag missing from the snapshot is popped with forceBack. For
        // saved [A, B] and current [A, B, C, D], D and C are popped, while B and A are found and
        // kept.
        for (int i = backStack.size() - 1; i >= 0; i--) {
            String tag = backStack.get(i);
            if (savedStack.search(tag) < 0) {
                forceBack();
            }
        }
    }

    public void clearAll() {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment;
            int size = backStack.size();
            // One transaction removes every BaseFragment in backStack, and one FragmentManager
            // entry is popped for each of them.
            for (int i = 0; i < size; i++) {
                fragment = fragmentManager.findFragmentByTag(backStack.get(i));
                if (fragment != null && fragment instanceof  BaseFragment) {
                    transaction.remove(fragment);
                    fragmentManager.popBackStack();
                }
            }
            transaction.commitAllowingStateLoss();
            // The three collections are cleared only if nothing above threw.
            backStack.clear();
            records.clear();
            savedStack.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pops until the earliest recorded instance of clazz is on top. With no record, the tag is
     * null and forceBack keeps being called while the stack is non-empty and a pop succeeds.
     */
    public void popUntil(Class clazz) {
        try {
            String tag = findTagByClassName(clazz.getName());
            while (!backStack.isEmpty()) {
                String top = backStack.peek();
                if (!TextUtils.isEmpty(tag) && tag.equals(top)) {
                    return;
                }
                if (!forceBack()) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeLastRecord() {
        try {
            // -1 on an empty list, which the check skips.
            int size = records.size() - 1;
            if (size >= 0) {
                records.remove(size);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Links a started class to its tag and to whether switchToIntents may keep it.
     */
    static class FragmentRecord {
        final String className;
        final String tag;
        final boolean keepOnSwitch;

        public FragmentRecord(String className, String tag, boolean keepOnSwitch) {
            this.className = className;
            this.tag = tag;
            this.keepOnSwitch = keepOnSwitch;
        }

        @Override
        public boolean equals(Object o) {
            // Equality and hashCode use only the class name, so two records of one class are equal
            // whatever their tags.
            if (o instanceof FragmentRecord) {
                FragmentRecord entry = (FragmentRecord) o;
                if (entry.className != null && entry.className.equals(className))
                    return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!TextUtils.isEmpty(className))
                return className.hashCode();
            else
                return super.hashCode();
        }
    }


}
