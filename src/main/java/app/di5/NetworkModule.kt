package app.di5

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kz.soldanor.trinity.garvelin.internal.data.api.GarvelinService
import retrofit2.Retrofit

@Module
interface NetworkModule {

    companion object {
        /**
         * A singleton, so one GarvelinService proxy is made per component from the shared Retrofit.
         */
        @[Provides Singleton]
        fun provideGarvelinService(
            retrofit: Retrofit
        ): GarvelinService = retrofit.create(GarvelinService::class.java)
    }
}
