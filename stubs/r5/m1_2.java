// Stand-in for the measurement SDK's task that answers the current screen's name.
package r5;

public class m1_2 implements Runnable {
    private final k2_2 service;
    private final o0_2 receiver;

    public m1_2(k2_2 service, o0_2 receiver) {
        this.service = service;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.answer(service.screenName);
    }
}
