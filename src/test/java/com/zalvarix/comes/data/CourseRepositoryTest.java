/*
 * Reads a student's packages and the schedule of the first one through CourseRepository, and
 * checks that a refused status query reaches the caller with the server's message. setUp calls
 * StandInServer.get only so the server is ready before any request, and its return value is
 * unused.
 */
package com.zalvarix.comes.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zalvarix.comes.data.bean.StuCourse;
import com.zalvarix.comes.data.bean.StuPackage;
import com.zalvarix.comes.testing.AppTestRunner;
import com.zalvarix.comes.testing.StandInServer;
import com.zalvarix.comes.utils.rx.RxException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/**
 * The package list and class schedule through CourseRepository and ZenvetiaApi, against the
 * stand-in server.
 */
@RunWith(AppTestRunner.class)
public class CourseRepositoryTest {

    private final CourseRepository repository = new CourseRepository();

    @Before
    public void setUp() throws Exception {
        StandInServer.get();
    }

    @Test
    public void readsThePackagesAndTheScheduleOfOne() {
        // Student 20001 is the stuId the sign-in tests get back for their user. The second
        // argument is passed as null.
        List<StuPackage> packages = repository.queryStuPackage(20001, null).blockingFirst();
        assertFalse(packages.isEmpty());
        StuPackage first = packages.get(0);
        assertEquals(Integer.valueOf(30001), first.getOrdDetailId());
        assertNotNull(first.getStuPackageStatus());

        // The schedule is requested with the order detail id just read, 30001.
        List<StuCourse> courses = repository.getClassSchedule(20001, first.getOrdDetailId(), null).blockingFirst();
        assertFalse(courses.isEmpty());
        for (StuCourse course : courses) {
            assertNotNull(course.getTeachUnitName());
            // Every course must have a unit name and a live status of zero or more.
            assertTrue(course.getCourseLiveStatus() >= 0);
        }
    }

    @Test
    public void aRefusalOfTheCourseHostReachesTheCallerWithItsMessage() {
        try {
            // The server knows no order 99999, so the stream fails and blockingFirst throws.
            repository.queryStuPackageStatus(99999).blockingFirst();
            fail("an unknown order has a status");
        } catch (RuntimeException e) {
            assertEquals("订单不存在", RxException.create(e.getCause()).getMessage());
        }
    }
}
