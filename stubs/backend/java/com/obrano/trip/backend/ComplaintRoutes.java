package com.obrano.trip.backend;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The complaint part's records: its users (one with complaints in every state, one with none),
 * their complaints and a common question. The endpoints that the complaint screens call (the
 * user's complaints, one complaint, its progress, filing and rating one, the common questions)
 * are Routes.registerFeedback's; they answer from these records too.
 */
class ComplaintRoutes {

    static void register(Backend b) {
        try {
            b.load("/complaint.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
