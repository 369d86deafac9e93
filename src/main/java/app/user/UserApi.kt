package app.user

import retrofit2.Call as b
import com.mivono.data_core.model.BaseEntity
import com.priroren.kxssp.entity.ShareUrl
import com.priroren.kxssp.entity.UserMessage
import retrofit2.http.GET as f_2

/**
 * @描述 用户相关网络请求接口
 */
interface UserApi {

    @f_2("user/message")
    fun fetchUserMessage(): b<BaseEntity<UserMessage>>

    @f_2("invite/shareUrl")
    fun fetchShareUrl(): b<BaseEntity<ShareUrl>>
}
