/*
 * On start-up, builds the app's shared objects by hand and stores the top one, a
 * MobileSessionRepository, in the repository field. The session repository, the API service, one
 * Room database with two migrations, one SingleFlightSource around an AuthTokenSource and one
 * SyncLock are each created once and passed to the components that use them. Last, MapLibre's HTTP
 * client is replaced by one derived from the API service's client.
 */
package ru.caltebex.employee;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import okhttp3.OkHttpClient;

import org.maplibre.android.MapLibre;
import org.maplibre.android.module.http.HttpRequestUtil;

import ru.caltebex.employee.core.data.cache.SpsDatabase;

import unnamed.ApiRequestInterceptor;
import unnamed.AppComponent;
import unnamed.AuthTokenSource;
import unnamed.BaseUrl;
import unnamed.CommuteProfileApi;
import unnamed.MobileApiService;
import unnamed.MobileSessionRepository;
import unnamed.SessionRepository;
import unnamed.SingleFlightSource;
import unnamed.SyncLock;
import unnamed.TimestampSource;
import unnamed.TransitDataSource;

public final class CalteBexApplication extends android.app.Application {
    public static final int $stable;
    /**
     * Null until onCreate assigns it; MainActivity reads it and stops with an
     * uninitialized-property error if it is still null.
     */
    public MobileSessionRepository repository;

    static {
        $stable = 0;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // MapLibre is initialized before anything else, and its HTTP client is swapped only at the
        // end of this method.
        MapLibre.getInstance(this);
        TimestampSource timestampSource = new TimestampSource(7, this);
        String url = "https://api.transit.example:41744";
        BaseUrl baseUrl = new BaseUrl(url, this);
        SessionRepository sessionRepository = new SessionRepository(this);
        MobileApiService api = new MobileApiService(sessionRepository, baseUrl);
        android.content.Context context = getApplicationContext();

        RoomDatabase.Builder<SpsDatabase> builder = Room.databaseBuilder(context, SpsDatabase.class, "sps_employee.db");
        // Room opens a database file stored with an older schema version only when registered
        // migrations cover each upgrade step, so these two must cover every step.
        builder.addMigrations(MobileSessionRepository.FIRST_MIGRATION, MobileSessionRepository.SECOND_MIGRATION);
        SpsDatabase database = builder.build();

        // This one instance is shared by TransitDataSource, CommuteProfileApi and AppComponent, so
        // all three go through the same AuthTokenSource.
        SingleFlightSource singleFlight = new SingleFlightSource(new AuthTokenSource(sessionRepository, api, null));

        TransitDataSource transitDataSource = new TransitDataSource(
                api,
                database.mapPackageDao(),
                singleFlight,
                new java.io.File(context.getFilesDir(), "maps"),
                8
        );

        // The same lock instance goes to both CommuteProfileApi and MobileSessionRepository.
        SyncLock mutex = new SyncLock();

        CommuteProfileApi commuteProfileApi = new CommuteProfileApi(
                sessionRepository,
                api,
                database.pendingCommandDao(),
                singleFlight,
                mutex,
                timestampSource
        );
        AppComponent appComponent = new AppComponent(
                api,
                database.mapPackageDao(),
                singleFlight
        );
        this.repository = new MobileSessionRepository(
                sessionRepository,
                api,
                database,
                transitDataSource,
                commuteProfileApi,
                appComponent,
                mutex
        );

        // newBuilder keeps the API client's settings and shares its connection pool; the copy
        // turns off redirects and connection-failure retries and adds ApiRequestInterceptor, and
        // MapLibre then sends its HTTP requests through it.
        OkHttpClient.Builder httpClientBuilder = api.getHttpClient().newBuilder();
        httpClientBuilder.followRedirects(false);
        httpClientBuilder.retryOnConnectionFailure(false);
        httpClientBuilder.addInterceptor(new ApiRequestInterceptor(api));
        HttpRequestUtil.setOkHttpClient(httpClientBuilder.build());
    }
}
