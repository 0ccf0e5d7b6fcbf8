/*
 * Contract pairing a follow presenter with its view: the presenter loads followers or following,
 * or removes a follow, and answers through the matching view callback. Each callback carries a
 * status code and an optional message.
 */
package com.enterprise.bizq.mvp.follow

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView
import com.enterprise.bizq.mvp.follow.model.FollowModel

interface CFollow{
    interface IPFollow :IBasePresenter{
        fun getFollowers()
        fun getFollowing()
        fun setUnFollow(dstId:String)
    }
    interface IVFollow : IBaseView{
        fun callbackFollowers(code: Int, followers: List<FollowModel>, msg: String?)
        fun callbackFollowing(code: Int, listFollowing: List<FollowModel>, msg: String?)
        fun callbackUnFollow(code: Int, msg: String?)
    }
}
