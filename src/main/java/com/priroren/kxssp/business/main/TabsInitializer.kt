/*
 * Builds the tab bar entries for MainActivity from the GlobalInstance channel flags: two tabs on
 * the major channel, three on the Ks channel and four otherwise. Each entry supplies a title and a
 * selected and an unselected icon. The order must match the pages that MainActivity's adapter
 * creates for each position.
 */
package com.priroren.kxssp.business.main

import com.priroren.kxssp.R
import com.priroren.kxssp.global.GlobalInstance

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * As a function object it builds a fresh list on each invoke(), reading the flags at call time.
 * MainActivity keeps the first result through its lazy tabs field.
 */
object TabsInitializer : () -> ArrayList<CustomTabEntity> {
    override fun invoke(): ArrayList<CustomTabEntity> {
        val list = arrayListOf<CustomTabEntity>()
        // The major channel is checked first, so it wins even when the Ks flag is also set.
        if (GlobalInstance.instance.isMajorChannelEnabled()) {
            list.add(GuestTabFirst())
            list.add(GuestTabSecond())
        } else {
            if (GlobalInstance.instance.isKsChannel()) {
                list.add(MemberTabFirst())
                list.add(MemberTabSecond())
                list.add(MemberTabThird())
            } else {
                list.add(DefaultTabFirst())
                list.add(DefaultTabSecond())
                list.add(DefaultTabThird())
                list.add(DefaultTabFourth())
            }
        }
        return list
    }

    /**
     * In every tab class, getTabUnselectedIcon() returns the plain mipmap, getTabSelectedIcon()
     * returns its _selected variant, and getTabTitle() returns the label.
     */
    private class GuestTabFirst : CustomTabEntity {
        override fun getTabUnselectedIcon(): Int {
            return R.mipmap.tab_home
        }

        override fun getTabTitle(): String {
            return "视频"
        }

        override fun getTabSelectedIcon(): Int {
            return R.mipmap.tab_home_selected
        }
    }

    private class GuestTabSecond : CustomTabEntity {
        override fun getTabUnselectedIcon(): Int {
            return R.mipmap.tab_profile
        }

        override fun getTabTitle(): String {
            return "我的"
        }

        override fun getTabSelectedIcon(): Int {
            return R.mipmap.tab_profile_selected
        }
    }

    /**
     * Same title and icons as DefaultTabFirst. On the Ks channel its page is FilmHome at position
     * 0.
     */
    private class MemberTabFirst : CustomTabEntity {
        override fun getTabUnselectedIcon(): Int {
            return R.mipmap.tab_film
        }

        override fun getTabTitle(): String {
            return "短剧"
        }

        override fun getTabSelectedIcon(): Int {
            return R.mipmap.tab_film_selected
        }
    }

    /**
     * Uses the profile icons, but its page on the Ks channel is FragmentTask at position 1.
     */
    private class MemberTabSecond : CustomTabEntity {
        override fun getTabUnselectedIcon(): Int {
            return R.mipmap.tab_profile
        }

        override fun getTabTitle(): String {
            return "赚钱"
        }

        override fun getTabSelectedIcon(): Int {
            return R.mipmap.tab_profile_selected
        }
    }

    /**
     * Position 2, which refreshTabs selects on the Ks channel.
     */
    private class MemberTabThird : CustomTabEntity {
        override fun getTabUnselectedIcon(): Int {
            return R.mipmap.tab_withdraw
        }

        override fun getTabTitle(): String {
            return "提现"
        }

        override fun getTabSelectedIcon(): Int {
            return R.mipmap.tab_withdraw_selected
        }
    }

    private class DefaultTabFirst : CustomTabEntity {
        override fun getTabUnselectedIcon(): Int {
            return R.mipmap.tab_film
        }

        override fun getTabTitle(): String {
            return "短剧"
        }

        override fun getTabSelectedIcon(): Int {
            return R.mipmap.tab_film_selected
        }
    }

    /**
     * Its page is FragmentHome at position 1 of the default layout.
     */
    private class DefaultTabSecond : CustomTabEntity {
        override fun getTabUnselectedIcon(): Int {
            return R.mipmap.tab_home
        }

        override fun getTabTitle(): String {
            return "视频"
        }

        override fun getTabSelectedIcon(): Int {
            return R.mipmap.tab_home_selected
        }
    }

    private class DefaultTabThird : CustomTabEntity {
        override fun getTabUnselectedIcon(): Int {
            return R.mipmap.tab_profile
        }

        override fun getTabTitle(): String {
            return "赚钱"
        }

        override fun getTabSelectedIcon(): Int {
            return R.mipmap.tab_profile_selected
        }
    }

    /**
     * Position 3, which refreshTabs selects outside the Ks channel.
     */
    private class DefaultTabFourth : CustomTabEntity {
        override fun getTabUnselectedIcon(): Int {
            return R.mipmap.tab_withdraw
        }

        override fun getTabTitle(): String {
            return "提现"
        }

        override fun getTabSelectedIcon(): Int {
            return R.mipmap.tab_withdraw_selected
        }
    }

}
