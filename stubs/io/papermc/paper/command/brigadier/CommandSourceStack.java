// Stand-in for Paper's CommandSourceStack.
package io.papermc.paper.command.brigadier;

public record CommandSourceStack(Sender getSender) {
    public record Sender(boolean isOp) {
        /**
         * Prints to standard output instead of messaging a sender.
         */
        public void sendMessage(String message) {
            System.out.println(message);
        }
    }
}
