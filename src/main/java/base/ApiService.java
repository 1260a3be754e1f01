package base;

/**
 * Marker of the Retrofit interfaces that a view model hands out from getApiService().
 */
public interface ApiService {
}
