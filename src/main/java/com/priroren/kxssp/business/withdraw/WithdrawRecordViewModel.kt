/*
 * Loads withdrawal records through GetWithdrawRecordsUseCase and publishes one group of them
 * through recordsView. The repository and use case are built lazily on the first load. Failures go
 * to handleException and leave the last list in place.
 */
package com.priroren.kxssp.business.withdraw

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.withdraw.GetWithdrawRecordsUseCase
import app.withdraw.WithdrawRepository
import com.mivono.base.vm.BaseViewModel
import com.priroren.kxssp.entity.WithdrawRecord

class WithdrawRecordViewModel : BaseViewModel() {
    private val records = MutableLiveData<List<WithdrawRecord>>()
    val recordsView: LiveData<List<WithdrawRecord>> = records
    private val repository by lazy {
        WithdrawRepository.WithdrawRepositoryImpl()
    }
    private val recordsUseCase by lazy {
        GetWithdrawRecordsUseCase(repository)
    }

    /**
     * from selects the group. 0 keeps records whose subType text does not start with "2", and any
     * other value keeps those that do. Example: subType 201 appears only for non-zero from,
     * subType 12 only for 0.
     */
    fun loadRecords(from: Int) {
        recordsUseCase(Unit, viewModelScope) { it.fold(::handleException) { list ->
            records.value = mutableListOf<WithdrawRecord>().also { result ->
                list.forEach {
                    val subType = it.subType.toString()
                    if (from == 0) {
                        val isWeChat = !subType.startsWith("2")
                        if (isWeChat) {
                            result.add(it)
                        }
                    } else {
                        val isYb = subType.startsWith("2")
                        if (isYb) {
                            result.add(it)
                        }
                    }
                }
            }
            list
        }}
    }
}
