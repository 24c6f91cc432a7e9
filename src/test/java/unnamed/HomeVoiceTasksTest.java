/*
 * Checks the weather, voice query and helpful-mark tasks against the Backend. ask() and
 * markHelpful() wrap a task in an anonymous subclass whose onSuccess records the result and sets a
 * done flag; FragmentHost.await polls that flag, and a false return fails the test. The thread id
 * from a first query is passed back into a second query to reach staff on the same conversation.
 * The helpful mark returns status 1000 only for the staff reply.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.backend.Backend;
import com.obrano.trip.base.vo.VoiceMessageInfoVO;
import com.obrano.trip.base.vo.WeatherVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home page's weather and the voice assistant's questions, replies to staff and "helpful"
 * marks, through the app's tasks and the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeVoiceTasksTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * With an empty thread the answer comes back with a thread id of its own, as the food test
     * checks. Passing that id back with support set continues the same conversation with staff.
     */
    private static VoiceMessageInfoVO ask(String words, String thread, boolean support) throws Exception {
        final VoiceMessageInfoVO[] answer = new VoiceMessageInfoVO[1];
        final boolean[] done = new boolean[1];
        VoiceMessageInfoVO sent = new VoiceMessageInfoVO();
        sent.setWords(words);
        VoiceQueryTask task = new VoiceQueryTask() {
            @Override
            public void onSuccess(VoiceMessageInfoVO info) {
                answer[0] = info;
                done[0] = true;
            }
        };
        task.setVoiceMessage(sent);
        // The same fixed device id is sent with every query.
        task.setImei("860000000000001");
        task.setSupport(support);
        task.setThread(thread);
        task.execute();
        assertTrue(FragmentHost.await(done));
        return answer[0];
    }

    private static int markHelpful(VoiceMessageInfoVO message) throws Exception {
        final int[] code = new int[1];
        final boolean[] done = new boolean[1];
        GoodFeedbackTask task = new GoodFeedbackTask() {
            @Override
            public void onSuccess(Integer status) {
                code[0] = status;
                done[0] = true;
            }
        };
        task.setVoiceMessage(message);
        task.execute();
        assertTrue(FragmentHost.await(done));
        return code[0];
    }

    @Test
    public void weatherIsRead() throws Exception {
        final WeatherVO[] weather = new WeatherVO[1];
        final boolean[] done = new boolean[1];
        new WeatherTask() {
            @Override
            public void onSuccess(WeatherVO data) {
                weather[0] = data;
                done[0] = true;
            }
        }.execute();
        assertTrue(FragmentHost.await(done));
        // The code, temperature and description come from the backend's weather data.
        assertEquals("1", weather[0].getCode());
        assertEquals("28℃", weather[0].getTemperature());
        assertEquals("多云", weather[0].getText());
    }

    @Test
    public void askingForFoodRecommendsRestaurants() throws Exception {
        VoiceMessageInfoVO answer = ask("附近有什么好吃的", "", false);
        assertEquals(2, answer.getType());
        assertEquals(200, answer.getProductType());
        assertEquals("api/product/restaurant/list", answer.getRequestUrl());
        assertEquals(2, answer.getResultList().size());
        // Product types are grouped by hundreds: dividing by 100 gives 2, the group of the
        // restaurant type 200 checked above.
        assertEquals(2, answer.getResultList().get(0).getProductType() / 100);
        assertTrue(answer.getThread().length() > 0);
    }

    @Test
    public void askingForNothingKnownOffersTheCommunity() throws Exception {
        VoiceMessageInfoVO answer = ask("火星怎么去", "", false);
        // Type 0 is the fallback answer: a single result whose title contains the words that were
        // asked.
        assertEquals(0, answer.getType());
        assertEquals(1, answer.getResultList().size());
        assertTrue(answer.getResultList().get(0).getTitle().contains("火星怎么去"));
    }

    @Test
    public void staffAnswerOnTheThreadCanBeMarkedHelpful() throws Exception {
        VoiceMessageInfoVO first = ask("想住海边的酒店", "", false);
        VoiceMessageInfoVO staff = ask("想住海边的酒店", first.getThread(), true);
        // Type 4 is the staff reply; it keeps the thread of the first answer and carries support
        // id 7.
        assertEquals(4, staff.getType());
        assertEquals(first.getThread(), staff.getThread());
        assertEquals("7", staff.getSupportId());

        // Only the staff reply takes the helpful mark with 1000; marking the first, automatic
        // answer returns some other code.
        assertEquals(1000, markHelpful(staff));
        assertNotEquals(1000, markHelpful(first));
    }
}
