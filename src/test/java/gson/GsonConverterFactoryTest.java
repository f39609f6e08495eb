/*
 * Runs one Retrofit round trip against a local mock server to check that GsonConverterFactory
 * writes the request body as JSON with a UTF-8 content type and reads the JSON reply back into an
 * object.
 */
package gson;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class GsonConverterFactoryTest {
    /**
     * Plain unannotated fields, so Gson maps them by field name in declaration order, which the
     * exact JSON string in the assertion depends on.
     */
    static class Item {
        String name;
        int count;
    }

    interface Service {
        @POST("items")
        Call<Item> post(@Body Item item);
    }

    @Test
    public void retrofitSendsAndReadsJsonThroughTheFactory() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // The canned reply, served to the first request whatever it sends.
            server.enqueue(new MockResponse().setBody("{\"name\":\"b\",\"count\":2}"));
            server.start();
            Service service = new Retrofit.Builder().baseUrl(server.url("/"))
                    .addConverterFactory(new GsonConverterFactory(new Gson())).build().create(Service.class);
            Item sent = new Item();
            sent.name = "a";
            sent.count = 1;

            Item got = service.post(sent).execute().body();

            RecordedRequest request = server.takeRequest();
            assertEquals("{\"name\":\"a\",\"count\":1}", request.getBody().readUtf8());
            assertEquals("application/json; charset=UTF-8", request.getHeader("Content-Type"));
            assertEquals("b", got.name);
            assertEquals(2, got.count);
        }
    }
}
