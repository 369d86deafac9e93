/*
 * Mutable holder for a friend count, condition text and nullable friend list.
 */
package com.priroren.kxssp.entity

data class FriendsModel(
    var apprenCount: Int = 0,
    var validFriendCondition: String? = null,
    var friendList: ArrayList<FirstFriend>? = null,
)
