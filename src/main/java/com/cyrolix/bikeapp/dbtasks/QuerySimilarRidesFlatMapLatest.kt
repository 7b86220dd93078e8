/*
 * A three-argument suspend lambda that takes a collector and a list of similar ride ids. It builds
 * a Pager over the headers of those ids plus headerId and forwards all of the pager's PagingData
 * to the collector. invoke copies headerId and repository into a fresh instance, hands it the
 * collector and list, and runs it from label 0. Label 1 is where it resumes if emitAll suspended.
 */
package com.cyrolix.bikeapp.dbtasks

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.asPagingSourceFactory
import com.cyrolix.bikeapp.pojos.RideHeader
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Pages the headers of the similar rides plus the ride itself, newest first.
public class QuerySimilarRidesFlatMapLatest(public val headerId: Long, public val repository: RecordsStatsRepository, continuation: Continuation<Any?>?) : SuspendLambda(arity = 3, completion = continuation), Function3<Any?, Any?, Any?, Any?> {
    public var collector: FlowCollector<PagingData<RideHeader>>? = null
    public var list: Any? = null
    public var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val lambda = QuerySimilarRidesFlatMapLatest(
            headerId = headerId,
            repository = repository,
            continuation = p3 as Continuation<Any?>?
        )
        // The first argument must be a collector of PagingData<RideHeader>, and the second a
        // List<Long>.
        lambda.collector = p1 as FlowCollector<PagingData<RideHeader>>?
        lambda.list = p2
        return lambda.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.label) {
            0 -> {
                result.getOrThrow()
                val it = this.collector!!
                // headerId is appended to the ids, so similar ids [7, 9] with headerId 3 query [7,
                // 9, 3]; an empty list still queries [3].
                val similarIds = this.list as List<Long>
                // PagingConfig(20, 0) means pages of 20 with a prefetch distance of 0, and
                // initialKey 0 starts at the first page. Rows are mapped to RideHeader and loaded
                // on Dispatchers.IO.
                val pagerFlow = Pager(
                    config = PagingConfig(20, 0),
                    initialKey = 0,
                    pagingSourceFactory = repository.trackDao
                        .queryHeadersByIds(similarIds + listOf(headerId))
                        .map(QuerySimilarRidesHeaderMapper)
                        .asPagingSourceFactory(Dispatchers.IO)
                ).flow
                // The fields are cleared before emitAll, so the instance holds no references to
                // them while suspended.
                this.collector = null
                this.list = null
                this.label = 1
                if ((suspend { it.emitAll(pagerFlow) }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }

            // Resumed after emitAll, this branch rethrows any failure and otherwise completes.
            1 -> {
                result.getOrThrow()
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
