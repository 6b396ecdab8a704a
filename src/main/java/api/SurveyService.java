package api;

import entities.SurveyAnswer;
import entities.SurveyCategory;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The satisfaction survey service: the detractor categories, the NPS answers, and the answers and
 * read reports of feedback messages.
 */
public interface SurveyService {
    @GET("survey/categories")
    Single<Response<List<SurveyCategory>>> getCategories();

    @POST("survey/answers")
    Single<Response<String>> sendAnswer(@Body SurveyAnswer answer);

    @POST("survey/feedbacks/{id}/answer")
    Single<Response<String>> sendFeedback(@Path("id") String id, @Query("score") boolean score, @Query("comment") boolean comment);

    @POST("survey/feedbacks/{id}/report")
    Single<Response<String>> sendReport(@Path("id") String id, @Query("comment") boolean comment);
}
